/*
 * Application base that owns the application component manager and injects itself, as a
 * D4MeApplication, when it is created. generatedComponent hands out the component that the manager
 * holds, and onCreate casts that component to ApplicationInjector before it injects.
 */
package app.base;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import app.util.CommonUtils;

import me.direct4.business.D4MeApplication;

public abstract class InjectedApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds AppComponent around this application's context and a new CommonUtils,
     * and the manager calls it once it first needs a component.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(InjectedApplication.this), new CommonUtils());
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((D4MeApplication) this);
        // Fields are injected before super.onCreate runs, so any code reached from there already
        // sees them.
        super.onCreate();
    }
}
