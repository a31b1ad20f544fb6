/*
 * Captures every argument of AuthScreen.render so it can be re-invoked later with a new Composer.
 * invoke ignores its second argument, recomputes both changed-flag ints and forwards all captured
 * values unchanged.
 */
package app.onboarding3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import screens.AuthScreen;

public final class AuthScreenLambda implements Function2 {
    public final boolean enabled;

    public final boolean visible;

    public final boolean focused;

    public final boolean pressed;

    public final Function0 leading;

    public final Function0 trailing;

    public final Function0 supporting;

    public final Function2 content;

    public final G0.b_2 style;

    /**
     * Used as the first changed-flag value for render, with its low bit set on each call.
     */
    public final int padding;

    /**
     * Used after updateChangedFlags, with no bits added, as the second changed-flag value.
     */
    public final int flags;


      public AuthScreenLambda(boolean enabled, boolean visible, boolean focused, boolean pressed,
                              Function0 leading, Function0 trailing, Function0 supporting,
                              Function2 content,G0.b_2 style,
                              int padding,int flags) {
        this.enabled =   enabled;
        this.visible =  visible;
        this.focused = focused;
        this.pressed =pressed;
        this.leading = leading;
        this.trailing = trailing;
        this.supporting = supporting;
        this.content = content;
        this.style = style;
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
          Composer composer2 = (Composer) p1;
          // OR-ing 1 sets bit 0 before RecomposeScopeImplKt.updateChangedFlags, so padding 4
          // becomes 5; the second value gets no such bit.
          int i2 =  RecomposeScopeImplKt.updateChangedFlags(padding | 1);
          int i3 =RecomposeScopeImplKt.updateChangedFlags(flags);

          AuthScreen.render(enabled,visible,focused,pressed,
                  leading,trailing,supporting,content,style,
                  composer2,i2,i3);
          return Unit.INSTANCE;
    }

}
