/*
 * Provides Hilt field injection and a component-aware context for a toolbar fragment that must in
 * fact be a DashboardSitesFragment. Each attach overload builds one FragmentContextWrapper around
 * the host context and then injects, and the injected flag limits injection to one call.
 * getContext and onGetLayoutInflater hand out that wrapper, so lookups and inflated views resolve
 * against the fragment's component. The Activity overload also checks that a repeated attach uses
 * the same activity, because the cached wrapper keeps the first one.
 */
package app.dashboard.sites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import app.hilt.base2.BaseToolbarFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import me.direct4.business.dashboard.sites.DashboardSitesFragment;

public abstract class InjectableFragment extends BaseToolbarFragment {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    public InjectableFragment(int layout) {
        super(layout);
    }

    /**
     * Builds the wrapper only once and keeps the first one on every later call; the flag records
     * whether the context fix is disabled, which getContext then consults.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A first attach, with no wrapper yet, always passes; a later attach to a different
        // activity fails.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initializeComponentContext();
        // If both attach overloads run during one attach, the injected flag reduces the second
        // call to a no-op.
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the parent's inflater so inflated views get the component-aware fragment context.
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(superInflater, this)
        );
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeated or reentrant call never injects a
            // second time.
            injected = true;
            // Casts the generated component to SitesFragmentInjector and this to
            // DashboardSitesFragment, so any other subclass fails with ClassCastException.
            SitesFragmentInjector injector = (SitesFragmentInjector) this.generatedComponent();
            injector.injectDashboardSitesFragment((DashboardSitesFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // No wrapped context before attachment unless the context fix is disabled
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        // Otherwise it makes sure the wrapper exists and returns it in place of the host context.
        initializeComponentContext();
        return contextWrapper;
    }
}
