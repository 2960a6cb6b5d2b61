/*
 * Gives a toolbar fragment base, which takes its layout id in the constructor, the same Hilt
 * lifecycle wiring as HiltBottomSheetFragment. The context wrapper is built once on attach, and
 * then the fragment is injected once through the DeliverParcelInjector obtained from
 * generatedComponent. onGetLayoutInflater and getContext hand out the wrapper. The cast in
 * injectIfNeeded limits injection to DeliverParcelFragment instances; any other subclass throws
 * ClassCastException on attach.
 */
package parcel.deliver.state;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hilt.base2.BaseToolbarFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import me.direct4.business.parcel.deliver.DeliverParcelFragment;

public abstract class HiltDeliverParcelFragment extends BaseToolbarFragment {
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFallback;

    public HiltDeliverParcelFragment(int layoutId) {
        // Passes the layout id unchanged to BaseToolbarFragment.
        super(layoutId);
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Fails with the given message if the fragment is attached again to a different activity
        // than the one its wrapper was built from; the first attach passes because the wrapper is
        // still null.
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

        // Wraps the inflater from the base class so views inflated by this fragment get the
        // component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Updates the {@code contextWrapper} fields for the Fragment, but only if needed.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this);
            // Recorded once, together with the wrapper; getContext uses it to decide whether to
            // return the wrapper when the base context is null.
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns a {@link Context} with access to the generated component and other extra data.
     */
    @Nullable
    @Override
    public final Context getContext() {
        Context ctx = super.getContext();

        if (ctx != null || needsContextFallback) {
            initializeComponentContext();

            return contextWrapper;
        } else {
            return null;
        }
    }

    @CallSuper
    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so any later attach, through either overload, skips injection.
            injected = true;

            DeliverParcelInjector injector = (DeliverParcelInjector) generatedComponent();
            injector.injectDeliverParcel((DeliverParcelFragment) this);
        }
    }
}
