/*
 * Base for OpenBoxFragment that hooks Hilt member injection into attachment. Both onAttach
 * overloads build the FragmentContextWrapper once, then inject a single time through the component
 * cast to OpenBoxInjector. The same wrapper is what getContext returns and what
 * onGetLayoutInflater inflates with. It lives, together with its two flags, as long as the
 * fragment.
 */
package app.openbox;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BaseToolbarFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import me.direct4.business.sites.open.OpenBoxFragment;

public abstract class HiltOpenBoxFragment extends BaseToolbarFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected;

    public HiltOpenBoxFragment(int layoutId) {
        super(layoutId);
        this.injected = false;
    }

    private void ensureComponentManager() {
        // Created lazily and kept afterwards, so the context captured on the first call is reused
        // by every later one.
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(base, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // Attaching again is accepted only for the same activity the wrapper was built for; a
        // different activity makes checkState fail.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a context wrapped with this fragment ties created views to the
        // fragment-scoped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Runs the generated member injection only once
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Setting the flag first keeps injection to one run even though both attach overloads
            // reach here.
            this.injected = true;
            ((OpenBoxInjector) generatedComponent()).inject((OpenBoxFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone, unless the fix is disabled, in which case
        // the stored wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.contextWrapper;
    }
}
