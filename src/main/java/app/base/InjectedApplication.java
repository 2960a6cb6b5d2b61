package app.base;

import android.app.Application;

import app.generated.GeneratedComponentOwner;

import me.direct4.business.D4MeApplication;

public abstract class InjectedApplication extends Application implements GeneratedComponentOwner {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    });

    @Override
    public final Object generatedComponent() {
        return this.componentManager.b();
    }

    /**
     * Injection runs before Application.onCreate. The cast fails unless this instance is a
     * D4MeApplication.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((D4MeApplication) this);
        super.onCreate();
    }
}
