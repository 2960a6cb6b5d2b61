/*
 * Gives a toolbar fragment Hilt's context handling and one-time injection. Each attach checks that
 * the host activity is unchanged, builds the wrapper if it is missing and injects. getContext and
 * onGetLayoutInflater hand out wrapped contexts. The three public fields are the shared state;
 * this code sets each on first need and never resets it, so an instance stays bound to its first
 * activity.
 */
package upforgrabs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BaseToolbarFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import me.direct4.business.parcel.grabs.UpForGrabsFragment;

/**
 * Hilt-style base for the up-for-grabs list. It wraps the fragment's context and inflater in a
 * component-aware wrapper and injects the fragment once.
 */
public abstract class BaseFragment extends BaseToolbarFragment {

    /**
     * Null until the first attach. getContext and the activity check in onAttach both read it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled for the first context. When true,
     * getContext skips its null check and keeps returning the wrapper.
     */
    public boolean contextInjected;
    public boolean injected = false;

    /**
     * resId is the content layout, passed straight to the toolbar base.
     */
    public BaseFragment(int resId) {
        super(resId);
    }

    /**
     * Builds the wrapper only once, from the first context seen. Later attaches keep that wrapper,
     * which is why onAttach(Activity) checks that the activity has not changed.
     */
    private void ensureComponentContext() {
        if (this.componentContextWrapper == null) {
            // super.getContext gives the raw host context; this class's own getContext would
            // return the wrapper and call back into this method.
            Context context = super.getContext();
            this.componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // Passes when nothing is wrapped yet or when the wrapper belongs to the same activity. A
        // re-attach to another activity must not reuse the old wrapper, as the message notes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Injecting right after the wrapper exists sets the injected members before onCreate runs.
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) may reach the Activity overload as well. The guards in both
        // helpers make the second pass a no-op.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment see the component-aware context instead of the plain
        // activity one.
        ViewComponentManager.FragmentContextWrapper wrapped = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
                inflater,
                this
        );
        // Each call builds a new wrapper around the given inflater, separate from
        // componentContextWrapper.
        return LayoutInflater.from(wrapped);
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before inject runs, so repeated attaches or re-entry inject only once.
        if (!this.injected) {
            this.injected = true;
            ((UpForGrabsInjector) this.generatedComponent()).injectUpForGrabsFragment((UpForGrabsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless contextInjected was set when the wrapper was first
        // built.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContextWrapper;
    }
}
