/*
 * Activity base that owns a lazily built activity component; the constructor registers a listener
 * that injects the subclass once a context is available. Its ViewModel factory is built from
 * arguments fetched through an entry point on that component.
 */
package app.hilt.base2;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.EntryPoints;
import app.viewmodel.HiltViewModelFactories;
import app.viewmodel.HiltViewModelFactory;

public abstract class HiltComponentActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public HiltComponentActivity() {
        // The listener is registered at construction, so it is in place before any context is
        // dispatched.
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field, with a second check under the lock, yields one manager even when
        // threads race.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        HiltViewModelFactories.ActivityFactoryEntryPoint entryPoint = (HiltViewModelFactories.ActivityFactoryEntryPoint) EntryPoints.get(this, HiltViewModelFactories.ActivityFactoryEntryPoint.class);
        HiltViewModelFactories.FactoryArgs args = entryPoint.getFactoryArgs();
        Bundle extras =  this.getIntent() != null ? this.getIntent().getExtras() : null;
        // A non-null superclass default is kept; only a null one is replaced by a saved-state
        // factory seeded with the intent extras, or with null when there is no intent.
        ViewModelProvider.Factory factory = base != null ? base : new SavedStateViewModelFactory(args.application, this, extras);
        return new HiltViewModelFactory(this, extras, args.classNames, factory, args.holder);
    }
}
