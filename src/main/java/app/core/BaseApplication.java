/*
 * Application base that creates one component manager over an AppComponentSupplier for itself and
 * returns it through a(). In onCreate it takes the user-attributes object from the resulting
 * AppComponent2 and stores it in the MainApp field before the platform onCreate runs.
 */
package app.core;

import android.app.Application;

import app.analytics.UserAttributes;
import app.di.AppComponentSupplier;
import com.zensanex.zensanex.MainApp;

public abstract class BaseApplication extends Application implements Sf.b_2 {
   	public boolean injected = false;

    public final Pf.f_2 componentManager = new Pf.f_2(new AppComponentSupplier(this));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The user attributes wrapper is injected before super.onCreate(); the cast assumes this
        // is a MainApp.
        if (!this.injected) {
            // Set before the lookup, so the injection runs at most once, even if the lookup
            // throws.
            this.injected = true;
            MainAppInjector injector = (MainAppInjector) componentManager.a();
            ((MainApp) this).moEngageWrapper = (UserAttributes) ((AppComponent2) injector)
                    .getUserAttributesProvider().get();
        }
        super.onCreate();
    }
}
