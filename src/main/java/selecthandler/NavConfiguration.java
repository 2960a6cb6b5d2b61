/*
 * Gives a bottom sheet Hilt's context handling and one-time injection. Both onAttach overloads
 * check the activity, build a component-aware context wrapper once and inject once. getContext and
 * onGetLayoutInflater hand out wrapped contexts in place of the raw one. The wrapper,
 * hasParentContext and injected7 are the shared state: each is set on first need and then kept.
 */
package selecthandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * SelectHandlerSheet's Hilt base: gives the sheet a Hilt context wrapper and injects its
 * dependencies (tracking, the phone number util) on first attach.
 */
public abstract class NavConfiguration extends BaseBottomSheetFragment {

  /**
   * Built on first attach from the host context and kept afterwards. getContext returns it, and
   * onAttach(Activity) compares its activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper6;
  /**
   * Holds whether the get-context fix is disabled. When true, getContext skips its null check and
   * keeps returning the wrapper after detach.
   */
  public boolean hasParentContext;
  public boolean injected7 = false;

  //LifeCycle
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper6;
    boolean sameActivity;
    // A null wrapper means the first attach; after that the wrapper is kept, so it must belong to
    // the same activity.
    if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
      sameActivity = true;
    } else {
      sameActivity = false;
    }
    // Throws IllegalStateException when a retained sheet is attached to a new activity, since the
    // kept wrapper would still point at the old one.
    Preconditions.checkState(
        sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper4();
    // Both onAttach overloads inject; the injected7 flag turns the second call into a no-op.
    injectIfNeeded();
  }

  //LifeCycle
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper4();
    injectIfNeeded();
  }

  //LifeCycle
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the fragment's wrapped context, not the bare activity.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper4() {
    if (contextWrapper6 == null) {
      Context context = super.getContext();
      contextWrapper6 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      // Read from the same host context at the moment the wrapper is made, and not recomputed
      // later.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, with no kept context, this returns null instead of creating a wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureContextWrapper4();
    return contextWrapper6;
  }

  /** Injects this fragment's dependencies once. */
  @Override
  public final void injectIfNeeded() {
    if (!injected7) {
      // The flag is set before injecting, so a failed inject is not retried.
      injected7 = true;
      SelectHandlerInjector injector = (SelectHandlerInjector) generatedComponent();
      // Throws ClassCastException unless this is the SelectHandlerSheet.
      injector.injectSelectHandlerSheet((SelectHandlerSheet) this);
    }
  }
}
