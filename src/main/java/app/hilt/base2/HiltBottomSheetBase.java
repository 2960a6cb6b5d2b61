/*
 * Adds a second context-wrapper and injection layer on top of BaseBottomSheetFragment, with its
 * own sheet-prefixed state. Each attach wraps, once, the context the superclass's getContext
 * returns, then injects through the component cast to DialogBaseInjector. getContext and the
 * layout inflater then hand out wrappers tied to this fragment.
 */
package app.hilt.base2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetBase extends BaseBottomSheetFragment {
    public ViewComponentManager.FragmentContextWrapper sheetContextWrapper;
    public boolean sheetGetContextDisabled;
    public boolean sheetInjected;

    private void ensureSheetContextWrapper() {
        if (this.sheetContextWrapper == null) {
            Context superContext = super.getContext();
            this.sheetContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            // This flag is read together with the first wrap and kept for the instance's lifetime;
            // it lets getContext return the wrapper even when the superclass reports no context.
            this.sheetGetContextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.sheetContextWrapper;
        // A re-attach must use the activity the sheet wrapper was built on; the first attach has
        // nothing to compare.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureSheetContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureSheetContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Example: before attach the superclass context is null and the flag is false, so null
        // comes back.
        if (super.getContext() == null && !this.sheetGetContextDisabled) {
            return null;
        } else {
            this.ensureSheetContextWrapper();
            return this.sheetContextWrapper;
        }
    }

    @Override
    public void injectIfNeeded() {
        // This layer uses its own flag, so it injects at most once per instance whatever the
        // superclass tracks; the cast requires a BottomSheetHeightFragment.
        if (!this.sheetInjected) {
            this.sheetInjected = true;
            DialogBaseInjector injector = (DialogBaseInjector)this.generatedComponent();
            BottomSheetHeightFragment target = (BottomSheetHeightFragment)this;
            injector.injectBottomSheetBase(target);
        }
    }
}
