/*
 * Base for bottom sheet dialog fragments that get their dependencies from a lazily built fragment
 * component. Each attach wraps the host context once and injects the fragment through that
 * component. getContext returns the same wrapper, and the layout inflater is rebuilt on a fresh
 * one. ViewModels use a factory from HiltViewModelFactories layered on the fragment's default.
 * componentLock guards the component manager, and the injected flag limits injection to one pass
 * per instance.
 */
package app.hilt.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.HiltViewModelFactories;

public abstract class BaseBottomSheetFragment2 extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A first attach, with no wrapper yet, always passes; a later one must come from the same
        // activity the wrapper was built on.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // Repeated attaches reuse the wrapper and skip injection, since both steps check their own
        // state first.
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a built manager visible to the unlocked
        // read, and the second null check inside the lock keeps two threads from each building
        // one.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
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
            // disableGetContext records whether Hilt's fragment getContext fix was disabled when the
            // wrapper was first made; it is never reset.
            Context superContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the flag is still false and the host context null, so this returns null;
        // with a host context, or with the fix disabled, the wrapper is built if needed and
        // returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the component call, so an injection that throws is not
            // retried on the next attach; the cast requires this instance to be a
            // BaseBottomSheetFragment.
            this.injected = true;
            BottomSheetInjector injector = (BottomSheetInjector)this.generatedComponent();
            BaseBottomSheetFragment target = (BaseBottomSheetFragment)this;
            injector.injectBottomSheet(target);
        }
    }
}
