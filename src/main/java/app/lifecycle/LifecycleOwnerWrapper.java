/*
 * Adapts a bare lifecycle object to the owner interface by returning the instance given at
 * construction from every getLifecycle call.
 */
package app.lifecycle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.v_2;

public final class LifecycleOwnerWrapper implements v_2 {

    public final o_2 lifecycle;

    // Constructors
    public LifecycleOwnerWrapper(o_2 lifecycle2) {
        this.lifecycle = lifecycle2;
    }

    @Override
    public o_2 getLifecycle() {
        return lifecycle;
    }

}
