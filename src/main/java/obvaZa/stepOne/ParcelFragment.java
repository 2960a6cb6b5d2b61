/*
 * Base fragment that gives an ObvaZaFragment a Hilt fragment context and injects it on its first
 * attach. Both onAttach overloads run the superclass attach, build one FragmentContextWrapper over
 * the host context if none exists yet, and then inject. getContext hands out that cached wrapper,
 * and onGetLayoutInflater wraps the inflater's context so inflated views reach the fragment
 * component. The shared state is contextWrapper4, hasBaseContext and injected5, and none of them
 * is reset by the code here.
 */
package obvaZa.stepOne;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BaseToolbarFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import me.direct4.business.parcel.create.obvaZa.ObvaZaFragment;

public abstract class ParcelFragment extends BaseToolbarFragment {
  public ViewComponentManager.FragmentContextWrapper contextWrapper4;

  public boolean hasBaseContext;

  public boolean injected5 = false;

  public ParcelFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and hasBaseContext is false; once
    // hasBaseContext is true, the cached wrapper is still returned after the host context goes
    // away.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureComponentContext();
    return contextWrapper4;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped again on each call, and the result is not stored in
    // contextWrapper4.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureComponentContext() {
    // The wrapper is built only once, so every later call and every reattach reuses the first
    // wrapper.
    if (contextWrapper4 == null) {
      contextWrapper4 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read at the same moment as the wrapper is built, from the host context current
      // at that time.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The field is read before ensureComponentContext runs, so on a first attach it is null and
    // the check passes.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper4;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this path does no same-activity check against an existing
    // wrapper.
    ensureComponentContext();
    injectIfNeeded();
  }


  /**
   * The flag is set before the call, so injection is attempted at most once, even if the call
   * throws. b() must return an AddParcelFragmentInjector, and this object must be an
   * ObvaZaFragment, or the casts throw ClassCastException.
   */
  @Override
  public final void injectIfNeeded() {
    if (!injected5) {
      injected5 = true;
      ((AddParcelFragmentInjector) generatedComponent()).injectAddParcelFragment(((ObvaZaFragment) this));
    }
  }
}
