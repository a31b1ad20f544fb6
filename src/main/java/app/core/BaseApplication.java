package app.core;

import android.app.Application;

import app.di.AppComponentSupplier;
import app.setup.SetupWrapper;
import com.zensanex.zensanex.MainApp;

public abstract class BaseApplication extends Application implements Sf.b_2 {
   	/**
   	 * Guards against running the injection more than once.
   	 */
   	public boolean injected = false;

    public final Pf.f_2 componentManager = new Pf.f_2(new AppComponentSupplier(this));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The setup wrapper is injected before super.onCreate(); the cast assumes this is a
        // MainApp.
        if (!this.injected) {
            this.injected = true;
            MainAppInjector injector = (MainAppInjector) componentManager.a();
            ((MainApp) this).setupWrapper$appicon = (SetupWrapper) ((AppComponent2) injector)
                    .setupWrapperProvider.get();
        }
        super.onCreate();
    }
}
