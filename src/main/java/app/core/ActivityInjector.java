/*
 * Runs one of two activity setup steps, chosen by kind, when a(...) is called. Kind 0 fills a
 * MainActivity's navigator and state-holder fields from the app component. Any other kind
 * surrounds a saved-state registry call with two calls on the activity's helper.
 */
package app.core;

import app.badges.Navigator;
import app.species.image.AppStateHolder;
import com.zensanex.zensanex.MainActivity;

public final class ActivityInjector implements f.b_2 {

    public final int kind;
    public final j.h_2 target;

    public ActivityInjector(j.h_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(d.n_2 event) {

        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;

                // The flag is set before the component lookup, so the fields are filled at most
                // once per activity; any later event returns here.
                if (activity.pendingRedirect) return;

                activity.pendingRedirect = true;

                // activity.a() must return an AppComponent, or the casts throw ClassCastException;
                // its component supplies both providers below.
                AppComponent2 activityComponent =
                        ((AppComponent) (MainActivityInjector) activity.a()).component;

                activity.lifecycleHelper =
                        (Navigator) activityComponent.connectivityProvider.get();

                activity.appStateHolder =
                        (AppStateHolder) activityComponent.networkProvider.get();
                break;
            }

            default: {
                j.h_2 activity = target;

                j.l helper = activity.f();
                helper.a();

                // Stays between helper.a() and helper.d(), under the key "androidx:appcompat".
                activity.getSavedStateRegistry().a("androidx:appcompat");

                helper.d();
                break;
            }
        }
    }
}
