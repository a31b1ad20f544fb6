/*
 * Captures the arguments of AppUtils.OnboardingLayout so the layout can be re-invoked with a new
 * Composer. invoke takes the Composer from its first argument, ignores the second, and passes the
 * twelve other captured values through unchanged and in constructor order.
 */
package app.onboarding3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.util.AppUtils;

public final class InputFieldLambda implements Function2 {
    public final String title;

    public final String subtitle;

    public final boolean enabled;

    public final boolean readOnly ;

    public final boolean singleLine  ;

    public final Function0 onChange ;

    public final boolean error   ;

    public final Function0 onDone ;

    public final boolean focused ;

    public final Function0 onFocus ;

    public final Function2 content ;

    public final G0.b_2 style ;

    /**
     * Becomes the first changed-flag value, always with bit 0 set.
     */
    public final  int flags;


    /**
     * Becomes the second changed-flag value with no extra bits.
     */
    public final  int padding;


    /**
     * Parameters map to fields in order, though the names after onChange do not match the fields
     * they fill: aue becomes error and gaazus becomes onFocus.
     */
    public InputFieldLambda(String p1, String p2, boolean p3, boolean p4, boolean p5, Function0 onChange, boolean
                            aue, Function0 aone, boolean p8, Function0 gaazus, Function2 tanyr, G0.b_2
                                    lambda, int flags, int padding)
    {
                     super();
                      this.title = p1;
                      this.subtitle = p2;
                      this.enabled = p3;
                      this.readOnly = p4;
                      this.singleLine = p5;
                      this.onChange = onChange;
                      this.error = aue;
                      this.onDone = aone;
                      this.focused = p8;
                      this.onFocus = gaazus;
                      this.content = tanyr;
                      this.style = lambda;
                      this.flags = flags;
                      this.padding = padding;

    }

   @Override
   public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        String kj = this.title;
           // For example, flags 0 becomes 1 before RecomposeScopeImplKt.updateChangedFlags, while
           // padding is passed in as is.
           int  jsnp = RecomposeScopeImplKt.updateChangedFlags( flags | 1);
           int bawn  =RecomposeScopeImplKt.updateChangedFlags(padding );


          G0.b_2 lumbar = this.style;
          AppUtils.OnboardingLayout(kj, subtitle, enabled, readOnly, singleLine,  onChange,
                  error, onDone, focused, onFocus, content,
                  lumbar,  composer,jsnp, bawn);

          return Unit.INSTANCE;



   }


}
