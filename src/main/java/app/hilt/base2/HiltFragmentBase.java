/*
 * Base for plain fragments that get their dependencies from a lazily built fragment component.
 * Attach wraps the host context once and injects through the component cast to FragmentInjector.
 * getContext returns that wrapper, and each layout inflater is rebuilt on a fresh one. The default
 * ViewModel factory comes from HiltViewModelFactories layered on Fragment's own.
 */
package app.hilt.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.HiltViewModelFactories;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object>  {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected;

    public HiltFragmentBase() {
    }

    /**
     * Passes a layout resource id on to Fragment, which inflates it as this fragment's view.
     */
    public HiltFragmentBase(int xml) {
        super(xml);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Once a wrapper exists, a re-attach must come from the same activity, or the state check
        // throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching twice rebuilds nothing and injects nothing new, since both steps guard on
        // their own state.
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                // Inside the lock the null check repeats, so racing threads build a single
                // manager; volatile makes it visible to unlocked readers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return HiltViewModelFactories.create(this, base);
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context superContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            // The fix flag is captured once, together with the wrapper, and later attaches do not
            // refresh it.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set first, so an injection that throws is not retried; this instance
            // must be a BaseToolbarFragment or the cast fails.
            this.injected = true;
            FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            BaseToolbarFragment target = (BaseToolbarFragment)this;
            injector.injectFragmentBase(target);
        }

    }

    @Override
    public Context getContext() {
        // Without a host context this returns null, unless Hilt's fragment getContext fix was
        // disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }
}
