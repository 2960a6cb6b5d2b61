/*
 * Attaches a fragment to Hilt. On attach it lazily builds a component context wrapper around the
 * base context, then injects the fragment once through the FragmentInjector cast from
 * generatedComponent(). getContext and the layout inflater both hand out wrapped contexts, so code
 * using this fragment receives the component-aware context rather than the raw host context.
 */
package app.hilt.base;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * Hilt-integrated fragment that sets up the component context
 * and injects itself once when attached.
 */
public abstract class HiltBaseFragment extends app.click.ScanBoxSheet {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean parentIsHilt;
    /**
     * Guards injectIfNeeded so that both onAttach overloads, and repeated attaches, inject at most
     * once per instance.
     */
    public boolean injected9 = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseContext, this);
            parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // If a wrapper already exists from an earlier attach, the new activity must be the one it
        // was built for. A different activity fails the state check instead of reusing a wrapper
        // bound to the old host.
        ViewComponentManager.FragmentContextWrapper ctx = componentContext;
        Preconditions.checkState(
                ctx == null || FragmentComponentManager.findActivity(ctx) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Context getContext() {
        // When the base context is null and parentIsHilt is false, this returns null instead of
        // calling ensureComponentContext on a null base.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected9) {
            injected9 = true;
            ((FragmentInjector) generatedComponent()).injectFragment(
                    (ScanBoxSheet) this
            );
        }
    }
}
