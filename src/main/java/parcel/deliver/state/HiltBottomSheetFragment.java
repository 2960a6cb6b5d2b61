/*
 * Base bottom sheet that wires Hilt injection into the fragment lifecycle. On attach it builds a
 * component-aware context wrapper once, then injects the sheet once through the SheetInjector
 * obtained from generatedComponent. getContext and onGetLayoutInflater hand out that wrapper, so
 * inflated views see it. The cast in injectIfNeeded means only a MakeSureLightBlinkingSheet
 * instance can be injected; any other subclass throws ClassCastException on attach.
 */
package parcel.deliver.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hilt.base2.BaseBottomSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends BaseBottomSheetFragment {
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFallback;

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // If a second attach goes to a different activity than the one the existing wrapper
        // resolves to, this fails with the given message; on the first attach it passes because
        // the wrapper is still null.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @Nullable
    public final Context getContext() {
        Context ctx = super.getContext();

        // When the base context is null, the wrapper is still returned if needsContextFallback was
        // set; otherwise null is returned, as for a detached fragment.
        if (ctx != null || needsContextFallback) {
            initializeComponentContext();

            return contextWrapper;
        } else {
            return null;
        }
    }

    /**
     * Updates the {@code contextWrapper} fields for the Fragment, but only if needed.
     */
    private void initializeComponentContext() {
        // Work happens only while no wrapper exists, so later calls keep the first wrapper and the
        // fallback flag recorded with it.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this);
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach, or both overloads running
            // for one attach, never injects twice.
            injected = true;

            SheetInjector injector = (SheetInjector) generatedComponent();
            injector.injectSheet((MakeSureLightBlinkingSheet) this);
        }
    }
}
