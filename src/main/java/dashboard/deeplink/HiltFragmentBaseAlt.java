/*
 * Adds Hilt field injection to a bottom sheet fragment used for manual input. On either onAttach
 * overload it wraps the host context in a component context wrapper once, then injects through the
 * generated component cast to SFragmentInjector, treating this as a ManualMagicInputSheet.
 * getContext and onGetLayoutInflater expose wrapped contexts, so inflated views see the Hilt
 * component. The wrapper and injection flag persist for the instance, and re-attaching to another
 * activity fails the state check.
 */
package dashboard.deeplink;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hilt.base2.BaseBottomSheetFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragmentBaseAlt extends BaseBottomSheetFragment {

    /**
     * Set on the first initialization and kept; initializeComponentContext does nothing once it is
     * non-null.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    /**
     * Marked true before the inject call, so injection runs once even though both attach overloads
     * request it.
     */
    public boolean injected = false;
    /**
     * Taken from the flag at the same moment the wrapper is built. When true, getContext returns
     * the wrapper after detach.
     */
    public boolean disableGetContextFix;

    public HiltFragmentBaseAlt() {
    }

    private void initializeComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so the check sees the wrapper from an earlier attach;
        // on first attach it is null and the check passes.
        ViewComponentManager.FragmentContextWrapper wrapper = componentContextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the base inflater's context anew on each call, so layouts inflated here can reach
        // the Hilt component.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final @Nullable Context getContext() {
        // No host plus an active fix gives null. Until the wrapper exists the flag is false, so
        // this branch also prevents wrapping a missing context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // The cast of this to ManualMagicInputSheet restricts this base to that subclass;
            // others throw ClassCastException.
            SFragmentInjector injector = (SFragmentInjector) generatedComponent();
            injector.inject((ManualMagicInputSheet) this);
        }
    }
}
