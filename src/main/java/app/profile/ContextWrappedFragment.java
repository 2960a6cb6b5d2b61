/*
 * Adds Hilt injection and a wrapped Context to a fragment. On attach, it builds a
 * FragmentContextWrapper around the base context once and then injects the fragment once through
 * the generated component, cast to ProfileFragmentInjector. getContext and onGetLayoutInflater
 * hand out wrapped contexts, so views inflated here resolve through the fragment's component. The
 * injection casts this to UserProfileFragment.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import app.hilt.base2.BaseToolbarFragment;
import me.direct4.business.dashboard.profile.UserProfileFragment;

abstract public class ContextWrappedFragment extends BaseToolbarFragment
{
	public ViewComponentManager.FragmentContextWrapper contextWrapper;

	/**
	 * When this is false and the fragment has no base context, getContext returns null instead of
	 * a wrapper.
	 */
	public boolean contextFixDisabled;

	/**
	 * Set before injecting, so repeated attach calls inject only once per instance.
	 */
	public boolean injected;

	public ContextWrappedFragment( int i )
	{
		super(i);
		injected = false;
	}

	private void initContextWrapper() {
		// Built once and reused; later attaches keep the first wrapper, which is why
		// onAttach(Activity) checks that the activity is the same.
		if (contextWrapper == null) {
			Context context = super.getContext();
			ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
			contextWrapper = wrapper;
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
		// Passes on the first attach, or when the wrapper's activity is the one being attached;
		// any other activity throws.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater, so inflated views get the fragment-scoped context.
		ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this);
		return LayoutInflater.from(wrapper);
	}

	@Override
	public final void injectIfNeeded() {
		if ( !injected )
		{
			injected = true;
			ProfileFragmentInjector fragmentInjector = (ProfileFragmentInjector) generatedComponent();
			fragmentInjector.inject( (UserProfileFragment) this );
		}
	}

	@Override
	public final Context getContext() {
		// Returns null while the fragment is detached, unless the fix flag read from the context
		// is set.
		if (super.getContext() == null && !contextFixDisabled) {
			return null;
		} else {
			initContextWrapper();
			return contextWrapper;
		}
	}
}
