/*
 * Hilt-style base fragment that routes its context and layout inflater through
 * FragmentComponentManager and injects itself once on attach. Both onAttach overloads create the
 * context wrapper lazily and then inject. getContext hands out that wrapper instead of the raw
 * host context.
 */
package app.parcel.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.hilt.base2.BaseToolbarFragment;

import me.direct4.business.parcel.details.ParcelDetailsFragment;

public abstract class BaseHiltFragment extends BaseToolbarFragment {
    /**
     * Created on first need by ensureContext and reused afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix disabled flag; when true, getContext returns the wrapper
     * even before the fragment has a host context.
     */
    public boolean contextInjected;
    public boolean injected = false;

    public BaseHiltFragment(int layoutId) {
        super(layoutId);
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper componentManager = contextWrapper;
        // A second attach must resolve to the same activity as the existing wrapper, otherwise
        // checkState fails with the given message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflaters built here carry the component wrapper, so views inflated by this fragment get
        // it as their context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // Setting the flag before injecting stops the second onAttach call from injecting
            // again; the cast requires the instance to be a ParcelDetailsFragment.
            injected = true;
            ((ParcelDetailsInjector) generatedComponent()).inject((ParcelDetailsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so this returns null unless the fix-disabled
        // flag is set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
