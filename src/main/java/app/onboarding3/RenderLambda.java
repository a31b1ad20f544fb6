package app.onboarding3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import timer.PeriodicTimer;

/**
 * Captures PeriodicTimer.schedule arguments for recomposition.
 */
public final class RenderLambda implements Function2 {
    public final int key;

    public final long timeout;

    public final Function0 content;

    public final int flags ;



    public RenderLambda(int p1, long p2, Function0 c, int fl) {
        this.key = p1;
        this.timeout = p2;
        this.content = c;
        this.flags = fl;


    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // OR with 1 forces recomposition of the restarted call.
        int  i   = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

                long l = this.timeout;
                 Function0 f = this.content;
            PeriodicTimer.schedule(key,l,f,composer,i);
            return Unit.INSTANCE;
    }


}
