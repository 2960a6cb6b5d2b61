/*
 * Gives the company switcher bottom sheet Hilt injection. On attach it builds a component-aware
 * context wrapper once and injects the fragment once, and it hands that wrapper out through
 * getContext and layout inflation. The wrapper and the injected flag are state shared across both
 * attach callbacks, so whichever runs first does the work and later calls reuse it.
 */
package company.switcher;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;

import app.hilt.base2.BaseBottomSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends BaseBottomSheetFragment {
    /**
     * Created lazily on the first attach or getContext call and reused afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean parentIsHilt;
    public boolean injected = false;

    private void initializeComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            parentIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContextWrapper;
        // Reattaching to a different activity fails the state check with IllegalStateException
        // rather than keeping a wrapper tied to the old activity.
        boolean z = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this fragment see the fragment's
        // component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null; unless the flag stored during setup is true,
        // this returns null instead of building the wrapper.
        if (super.getContext() == null && !parentIsHilt) {
            return null;
        }

        initializeComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final void injectIfNeeded() {
        // The flag makes injection run only once, even though both onAttach overloads call this.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((CompanySwitcherSheet) this);
        }
    }
}
