/*
 * Supplies the Hilt plumbing for GardaTixFragment. On attach it lazily builds a fragment context
 * wrapper, then runs the generated component's injector once. getContext and the layout inflater
 * hand out wrapped contexts, so views inflated by the fragment resolve through Hilt. The wrapper,
 * the context-fix flag and the injected flag are state shared by all these methods.
 */
package app.parcels.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.hilt.base2.BaseToolbarFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import me.direct4.business.parcel.history.GardaTixFragment;

public abstract class InjectableFragment extends BaseToolbarFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper3;
    public boolean usesHiltContext;
    public boolean injected4 = false;

    public InjectableFragment(final int layoutId) {
        super(layoutId);
    }

    // Lazily wraps the host context so that injected views resolve through Hilt.
    private void ensureContextWrapper3() {
        if (this.contextWrapper3 == null) {
            this.contextWrapper3 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the fix is disabled, getContext keeps returning the wrapper even after the
            // fragment loses its host context.
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper3 = this.contextWrapper3;
        boolean b = true;
        // An existing wrapper must have been built from the activity now attaching. A retained
        // fragment that is re-attached to a new activity fails the check below.
        if (contextWrapper3 != null && FragmentComponentManager.findActivity(contextWrapper3) != activity) {
            b = false;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper3();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper3();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before injecting, and both onAttach overloads call this method. As a
        // result the injector runs only on the first call.
        if (!this.injected4) {
            this.injected4 = true;
            ((FragmentInjector)this.generatedComponent()).injectInto((GardaTixFragment)this);
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only while the fragment has no host context and the fix is active.
        // Otherwise the wrapper is returned, and it is built on demand if absent.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        this.ensureContextWrapper3();
        return this.contextWrapper3;
    }
}
