/*
 * Base for bottom-sheet fragments that wires up Hilt. On either onAttach overload it wraps the
 * fragment's context in a component-manager context and then injects dependencies once through
 * FragmentInjector. getContext and onGetLayoutInflater both hand out wrapped contexts, so views
 * inflated and lookups made from this fragment go through that wrapper. injectIfNeeded casts this
 * to OpenSpaceInstructionsSheet, so any other subclass fails at attach.
 */
package app.openspace.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends BaseBottomSheetFragment {
    public ViewComponentManager.FragmentContextWrapper componentManagerContext;
    public boolean contextAvailable;
    public boolean injected = false;

    /**
     * Builds the wrapper only on first use; contextAvailable keeps the fix flag read from the
     * unwrapped context, and getContext consults it before attach.
     */
    private void ensureComponentManager() {
        if (this.componentManagerContext == null) {
            Context context = super.getContext();
            this.componentManagerContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before injecting, so a second attach callback skips injection entirely.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((OpenSpaceInstructionsSheet) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentManagerContext;
        // Throws if an earlier attach left a wrapper whose activity differs from this one, which
        // happens when the fragment outlives its first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null; null is then returned unless the flag allows
        // handing out the wrapper, which is created on demand.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManagerContext;
    }
}
