/*
 * Bundles one deferred teardown step into an object: the constructor stores a selector i and two
 * untyped operands, and a() later runs the matching branch. Each branch either removes argument
 * from a collection owner holds, unregisters it through a platform call, or hands it to a method
 * on owner. Owner and argument are cast separately in every branch, so whoever builds the task
 * must pair each selector with operands of the types that branch expects, or a() throws
 * ClassCastException.
 */
package app.lifecycle;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.o_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import app.animal5.FunctionRefAdapter;

import app.core.FunctionConsumerAdapter;

import app.delegate.H_2;
import app.delegate.K_2;
import app.delegate.c0_2;
import app.delegate.d0_2;
import app.delegate.g0_2;
import app.delegate.k0_2;

import com.zensanex.zensanex.MainActivity;

import f2.J_2;
import f2.U;

import g0.m_2;
import g0.n_2;

import g1.S_2;

import h0.h0_2;

import io.sentry.compose.SentryLifecycleObserver;

import java.util.List;
import java.util.WeakHashMap;

import k0.M_2;

import y0.D_2;
import y0.Q0_2;
import y0.W_2;

public final class CleanupTask implements D_2 {

    /**
     * Selector read by a(); 0 to 12 pick their own case, and any other value, negative ones
     * included, runs the default branch.
     */
    public final int i;

    public final Object owner;

    public final Object argument;

    public CleanupTask(int i, Object owner, Object argument) {
        this.i = i;
        this.owner = owner;
        this.argument = argument;
    }

    // Runs the cleanup selected by i on owner and argument.
    @Override
    public void a() {
        switch (i) {
            case 0:
                ((v_2) owner).getLifecycle().c((LifecycleListener) argument);
                return;
            case 1:
                ((X3.l) owner).x.c((Y3.l) argument);
                return;
            case 2:
                // Calls argument's b().b once for each element of the list held by owner, so an
                // empty list leaves nothing to do.
                for (X3.l accessor : (List<X3.l>) ((Q0_2) owner).getValue()) {
                    ((Y3.i_2) argument).b().b(accessor);
                }
                return;
            case 3:
                ((K_2) owner).a.m((H_2) argument);
                return;
            case 4:
                ((k0_2) owner).i.remove((k0_2) argument);
                return;
            case 5: {
                k0_2 holder = (k0_2) owner;
                // Argument's b value may be null, in which case nothing is removed; otherwise its
                // a entry is taken out of holder.h.
                c0_2 value = (c0_2) ((d0_2) argument).b.getValue();
                if (value != null) {
                    g0_2 entry = value.a;
                    holder.h.remove(entry);
                    return;
                }
                return;
            }
            case 6:
                ((k0_2) owner).h.remove((g0_2) argument);
                return;
            case 7:
                ((Context) owner).getApplicationContext().unregisterComponentCallbacks((S_2) argument);
                return;
            case 8: {
                FunctionConsumerAdapter listener = new FunctionConsumerAdapter((FunctionRefAdapter) argument);
                ((MainActivity) owner).removeOnNewIntentListener(listener);
                return;
            }
            case 9: {
                h0_2 holder = (h0_2) owner;
                // Reference count: each run decrements t, and only the run that brings it to zero
                // clears both view slots and detaches holder.u. With t at 2, the first run leaves
                // 1 and does nothing else, and the second reaches 0 and tears down.
                if (--holder.t == 0) {
                    WeakHashMap weakViews = U.a;
                    View view = (View) argument;
                    J_2.u(view, null);
                    U.k(view, null);
                    view.removeOnAttachStateChangeListener(holder.u);
                }
                return;
            }
            case 10: {
                SentryLifecycleObserver observer = (SentryLifecycleObserver) owner;
                observer.a.q.remove(observer.b);
                ((o_2) argument).c(observer);
                return;
            }
            case 11: {
                M_2 set = (M_2) owner;
                // Unlike the other branches, this one adds argument to owner's c set rather than
                // removing anything.
                set.c.add(argument);
                return;
            }
            case 12: {
                W_2 state = (W_2) owner;
                n_2 current = (n_2) state.getValue();
                // A null value means nothing is pending, so the branch returns without touching
                // target or the state.
                if (current != null) {
                    g0.l target = (g0.l) argument;
                    m_2 callback = new m_2(current);
                    // Target may be null; the callback is then skipped, but the state is still
                    // cleared below.
                    if (target != null) {
                        target.b(callback);
                    }
                    // Clearing the state turns a repeated run of this task into a no-op, because
                    // the null check above then fails.
                    state.setValue(null);
                    return;
                }
                return;
            }
            default:
                ((o_2) owner).c((t_2) argument);
                return;
        }
    }
}
