/*
 * Base for dialog fragments built from a layout resource that get their dependencies from a lazily
 * built fragment component. Attach wraps the host context once and injects the fragment through
 * the component cast to DialogFragmentInjector. getContext returns that wrapper, and each layout
 * inflater sits on a fresh one. The default ViewModel factory comes from HiltViewModelFactories
 * layered on DialogFragment's own.
 */
package app.hilt.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.HiltViewModelFactories;

public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected;

    /**
     * The layout resource id goes to DialogFragment, which inflates it as the fragment's view.
     */
    public BaseDialogFragment(int xml) {
        super(xml);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A re-attach is accepted only for the activity the existing wrapper was built on; the
        // first attach skips the comparison.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment see a context wrapper tied to it rather than the bare
        // inflater's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            // The second check under the lock means two threads that both saw null still create a
            // single manager, and volatile publishes it to later unlocked reads.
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
            Context superContext = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            // The fix flag is captured once with the wrapper and never reset, so getContext keeps
            // giving the same answer after detach.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Null only when there is no host context and Hilt's fragment getContext fix was not
        // disabled.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a failed injection is not attempted again; the
            // cast requires this instance to be a BaseScreenFragment.
            this.injected = true;
            DialogFragmentInjector injector = (DialogFragmentInjector)this.generatedComponent();
            BaseScreenFragment target = (BaseScreenFragment)this;
            injector.injectDialogFragment(target);
        }
    }
}
