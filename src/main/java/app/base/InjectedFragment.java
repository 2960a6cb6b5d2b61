/*
 * Fragment base that wraps the fragment's context in a component context wrapper and injects the
 * fragment once, as a StartFragment, when it attaches. Both onAttach overloads create the wrapper
 * lazily and then call injectIfNeeded. That method sets the injected flag before it casts the
 * generated component to FragmentInjector. getContext and onGetLayoutInflater both hand out
 * wrapped contexts, so code and views that use the fragment's context resolve through the fragment
 * component.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.hilt.base2.BaseToolbarFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import me.direct4.business.StartFragment;

public abstract class InjectedFragment extends BaseToolbarFragment {
    /**
     * Read when the wrapper is created. When it is true, getContext no longer returns null just
     * because the base context is null.
     */
    public boolean disableGetContextFix;
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper = null;
    public boolean injected = false;

    public InjectedFragment(int i) {
        super(i);
    }

    /**
     * The wrapper is built only once. A later attach reuses it, which is why onAttach(Activity)
     * checks that the activity behind it has not changed.
     */
    private void initializeContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContextWrapper;
        // A fragment reattached to a different activity would keep a wrapper around the old
        // activity, so this check fails at once when the activities differ.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater's context lets views inflated for this fragment look up the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injection starts, so a second attach or a call made during
            // injection does not inject twice.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((StartFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attachment there is no wrapped context unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // The base context exists at this point, or the fix is disabled, so the wrapper can be
        // created on demand and returned.
        initializeContext();
        return this.componentContextWrapper;
    }
}
