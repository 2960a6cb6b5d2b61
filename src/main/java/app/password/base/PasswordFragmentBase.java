/*
 * Password input fragment base that keeps its own context wrapper and injection flag on top of
 * BaseToolbarFragment. Attach builds the wrapper once from the superclass context and injects
 * through the component cast to PasswordInputInjector. getContext and layout inflation then hand
 * out wrappers tied to this fragment. All overrides are final, so subclasses cannot change this
 * wiring.
 */
package app.password.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.hilt.base2.BaseToolbarFragment;
import me.direct4.business.onboarding.signin.password.PasswordInputFragment;
import dagger.hilt.internal.Preconditions;

public abstract class PasswordFragmentBase extends BaseToolbarFragment {
    public boolean injected;

    public PasswordFragmentBase (int xml) {
        super(xml);
    }

    public ViewComponentManager.FragmentContextWrapper passwordContextWrapper;
    /**
     * Set from FragmentGetContextFix only when the wrapper is first built; later attaches do not
     * refresh it.
     */
    public boolean hasParentContext;

    private void ensurePasswordContextWrapper() {
        if (passwordContextWrapper == null) {
            Context superContext = super.getContext();
            passwordContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = passwordContextWrapper;
        // Only a first attach, or a re-attach to the wrapper's own activity, passes this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensurePasswordContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensurePasswordContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        var result = super.onGetLayoutInflater(bundle);
        // This cast requires createContextWrapper to return a FragmentContextWrapper.
        var wrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this);
        return LayoutInflater.from(wrapper);
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so injection runs at most once even if it throws;
            // this instance must be a PasswordInputFragment.
            injected = true;
            PasswordInputInjector injector = (PasswordInputInjector)generatedComponent();
            PasswordInputFragment fragment = (PasswordInputFragment)this;
            injector.injectPasswordInput(fragment);
        }
    }

    @Override
    public final Context getContext() {
        // The wrapper is only handed out once a host context exists, unless the check allows it earlier.
        if (super.getContext() != null || hasParentContext) {
            ensurePasswordContextWrapper();
            return passwordContextWrapper;
        } else {
            return null;
        }
    }

}
