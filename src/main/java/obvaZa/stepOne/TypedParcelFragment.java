/*
 * Shared Hilt-style base for twelve screens, where fragmentType, fixed in the constructor, chooses
 * which component interface and which concrete class injectIfNeeded casts to. Attaching runs
 * super.onAttach, builds the single context wrapper if it is missing, and then injects. getContext
 * and onGetLayoutInflater hand out wrapped contexts so lookups and inflated views reach the
 * fragment component. contextWrapper5, hasBaseContext and injected6 are shared by every type
 * branch, and all the ensureContextForType methods have identical bodies, so only the injection
 * step truly depends on the type.
 */
package obvaZa.stepOne;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BaseToolbarFragment;
import app.permissions.BluetoothPermissionsFragment;
import bluetooth.BluetoothPermissionsInjector;
import confirmparcel.ConfirmParcelInsideInjector;
import app.deliver.DeliverConfirmParcelInsideFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.deliver.confirm.CloseDoorToCompleteFragment;
import app.deliver.confirm.DeliverEnterConfirmationCodeFragment;
import app.deliver.confirm.DeliverScanConfirmationCodeFragment;
import app.deliver.confirm.OnDataChangedListener;
import app.deliver.confirm.OnSelectionListener;
import app.deliver.confirm.ResultCallback;
import app.eltevo.ElteVoFragment;
import loadgrid.LoadGridInjector;
import app.deliver.proof.DeliverProofPhotoFragment;
import proofphoto.ProofPhotoInjector;
import app.delivery.grid.SiteGridViewFragment;
import sitegrid.SiteGridViewInjector;
import toolbarpages.ToolbarPageInjector;
import toolbarscreens.ToolbarScreenInjector;

public abstract class TypedParcelFragment extends BaseToolbarFragment {
    /**
     * Assigned only inside an ensureContextForType method and only while it is still null, so the
     * first wrapper stays for the instance's lifetime and later attaches reuse it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper5;

    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built; when true, getContext
     * keeps returning the cached wrapper even after super.getContext() becomes null.
     */
    public boolean hasBaseContext;

    // Selects which concrete screen this is, and so which injector is used.
    public final int fragmentType;

    /**
     * Set to true before the injector call, so each instance is injected at most once, even across
     * repeated attaches or an injection that throws.
     */
    public boolean injected6 = false;

    /**
     * type must match the subclass, because injectIfNeeded casts this by it: for example, a
     * DeliverProofPhotoFragment must pass 9, and a value such as 12 or -1 selects the default
     * branch.
     */
    public TypedParcelFragment(int contentLayoutId, int type) {
        super(contentLayoutId);
        this.fragmentType = type;
    }

    @Override
    public final Context getContext() {
        // Every branch applies the same null guard and returns the same field; only the named
        // ensure method differs, and those methods do identical work.
        switch (fragmentType) {
            case 0:
                // Before the first attach both conditions hold, so the result is null; after the
                // wrapper exists and hasBaseContext is true, the wrapper comes back even with no
                // host context.
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                // Builds the wrapper here if attach has not done so yet; once it exists, this call
                // only checks the field for null.
                ensureContextForType0();
                return contextWrapper5;
            // Type 1, the step-two screen, resolves its context exactly as type 0 does.
            case 1:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType1();
                return contextWrapper5;
            case 2:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType2();
                return contextWrapper5;
            // Types 2 to 9 follow the same guard-then-ensure pattern, each calling its own
            // numbered ensure method.
            case 3:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType3();
                return contextWrapper5;
            case 4:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType4();
                return contextWrapper5;
            case 5:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType5();
                return contextWrapper5;
            case 6:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType6();
                return contextWrapper5;
            case 7:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType7();
                return contextWrapper5;
            case 8:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType8();
                return contextWrapper5;
            case 9:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType9();
                return contextWrapper5;
            case 10:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType10();
                return contextWrapper5;
            // Any type outside 0 to 10, for example 11, 12 or -1, lands here and uses
            // ensureContextForType11.
            default:
                if (super.getContext() == null && !hasBaseContext) {
                    return null;
                }
                ensureContextForType11();
                return contextWrapper5;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Every branch wraps the parent inflater's context for this fragment; the wrapper made
        // here is separate from contextWrapper5 and is rebuilt on every call.
        switch (fragmentType) {
            case 0: {
                // super.onGetLayoutInflater runs first because its inflater supplies the context
                // that is wrapped.
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 8: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 9: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 10: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            // Types outside 0 to 10 get the same wrapped inflater as every numbered type.
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Only the first call on an instance creates the wrapper; this method serves type 0, the
     * step-one screen.
     */
    private void ensureContextForType0() {
        if (contextWrapper5 == null) {
            // The result of createContextWrapper is cast to FragmentContextWrapper, so a different
            // Context type would throw ClassCastException here.
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasBaseContext is fixed at wrapper creation and is not re-read on later calls.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 1, the ObvaZaStepTwoFragment; its body matches type 0's.
     */
    private void ensureContextForType1() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 10, the permissions.BluetoothPermissionsFragment.
     */
    private void ensureContextForType10() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves every type outside 0 to 10, which injectIfNeeded treats as
     * bluetooth.permissions.BluetoothPermissionsFragment.
     */
    private void ensureContextForType11() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 2, the CloseDoorToCompleteFragment.
     */
    private void ensureContextForType2() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 3, the DeliverEnterConfirmationCodeFragment.
     */
    private void ensureContextForType3() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 4, the DeliverScanConfirmationCodeFragment.
     */
    private void ensureContextForType4() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 5, the DeliverConfirmParcelInsideFragment.
     */
    private void ensureContextForType5() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 6, the SiteGridViewFragment.
     */
    private void ensureContextForType6() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 7, the ElteVoFragment.
     */
    private void ensureContextForType7() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 8, the app.permissions.BluetoothPermissionsFragment.
     */
    private void ensureContextForType8() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Serves type 9, the DeliverProofPhotoFragment.
     */
    private void ensureContextForType9() {
        if (contextWrapper5 == null) {
            contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Every branch runs super.onAttach, then the same-activity check, then the ensure method,
        // then injection; the check must come before the ensure step so that a first attach still
        // sees a null wrapper.
        switch (fragmentType) {
            case 0: {
                super.onAttach(activity);
                // Captured before the ensure call, because that call would fill a null field and
                // make a first attach compare against a wrapper it just built.
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                // On the first attach the wrapper is null and the check passes; on a later attach
                // it fails unless the activity found from the cached wrapper is the same Activity
                // instance passed now.
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType0();
                // On a repeat attach with the same activity, this call does nothing because
                // injected6 is already true.
                injectIfNeeded();
                break;
            }
            case 1: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType1();
                injectIfNeeded();
                break;
            }
            case 2: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType2();
                injectIfNeeded();
                break;
            }
            case 3: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType3();
                injectIfNeeded();
                break;
            }
            case 4: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType4();
                injectIfNeeded();
                break;
            }
            case 5: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType5();
                injectIfNeeded();
                break;
            }
            case 6: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType6();
                injectIfNeeded();
                break;
            }
            case 7: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType7();
                injectIfNeeded();
                break;
            }
            case 8: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType8();
                injectIfNeeded();
                break;
            }
            case 9: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType9();
                injectIfNeeded();
                break;
            }
            case 10: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType10();
                injectIfNeeded();
                break;
            }
            // Types outside 0 to 10 get the same check and order as the numbered types.
            default: {
                super.onAttach(activity);
                ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper5;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextForType11();
                injectIfNeeded();
                break;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // These branches do no same-activity check, so reattaching with any context keeps the
        // first wrapper and skips injection.
        switch (fragmentType) {
            case 0: {
                // The superclass attach runs before the wrapper and injection steps, matching the
                // order used in the Activity overload.
                super.onAttach(context);
                ensureContextForType0();
                injectIfNeeded();
                break;
            }
            case 1: {
                super.onAttach(context);
                ensureContextForType1();
                injectIfNeeded();
                break;
            }
            case 2: {
                super.onAttach(context);
                ensureContextForType2();
                injectIfNeeded();
                break;
            }
            case 3: {
                super.onAttach(context);
                ensureContextForType3();
                injectIfNeeded();
                break;
            }
            case 4: {
                super.onAttach(context);
                ensureContextForType4();
                injectIfNeeded();
                break;
            }
            case 5: {
                super.onAttach(context);
                ensureContextForType5();
                injectIfNeeded();
                break;
            }
            case 6: {
                super.onAttach(context);
                ensureContextForType6();
                injectIfNeeded();
                break;
            }
            case 7: {
                super.onAttach(context);
                ensureContextForType7();
                injectIfNeeded();
                break;
            }
            case 8: {
                super.onAttach(context);
                ensureContextForType8();
                injectIfNeeded();
                break;
            }
            case 9: {
                super.onAttach(context);
                ensureContextForType9();
                injectIfNeeded();
                break;
            }
            case 10: {
                super.onAttach(context);
                ensureContextForType10();
                injectIfNeeded();
                break;
            }
            // Values outside 0 to 10 reach this branch, so their injection goes through the
            // default case of injectIfNeeded.
            default: {
                super.onAttach(context);
                ensureContextForType11();
                injectIfNeeded();
                break;
            }
        }
    }

    @Override
    public final void injectIfNeeded() {
        // The type chooses both the interface that generatedComponent() is cast to and the class
        // that this is cast to; a mismatch throws ClassCastException after injected6 is already
        // true, so injection is not retried.
        switch (fragmentType) {
            // 0: ObvaZaStepOneFragment.
            case 0: {
                // Requires the component to implement FragmentInjector.
                if (!injected6) {
                    injected6 = true;
                    ((FragmentInjector) generatedComponent()).injectFragment(((ObvaZaStepOneFragment) this));
                }
                break;
            }
            // 1: ObvaZaStepTwoFragment, injected through LocationsState.
            case 1: {
                if (!injected6) {
                    // Requires the component to implement LocationsState and this to be an
                    // ObvaZaStepTwoFragment.
                    injected6 = true;
                    ((LocationsState) generatedComponent()).injectObvaZaStepTwoFragment(((ObvaZaStepTwoFragment) this));
                }
                break;
            }
            case 2: {
                // Type 2 casts this to CloseDoorToCompleteFragment and the component to
                // ResultCallback.
                if (!injected6) {
                    injected6 = true;
                    ((ResultCallback) generatedComponent()).injectCloseDoorToCompleteFragment(((CloseDoorToCompleteFragment) this));
                }
                break;
            }
            case 3: {
                // Type 3 casts this to DeliverEnterConfirmationCodeFragment and the component to
                // OnDataChangedListener.
                if (!injected6) {
                    injected6 = true;
                    ((OnDataChangedListener) generatedComponent()).injectDeliverEnterConfirmationCodeFragment(((DeliverEnterConfirmationCodeFragment) this));
                }
                break;
            }
            case 4: {
                // Type 4 casts this to DeliverScanConfirmationCodeFragment and the component to
                // OnSelectionListener.
                if (!injected6) {
                    injected6 = true;
                    ((OnSelectionListener) generatedComponent()).injectDeliverScanConfirmationCodeFragment(((DeliverScanConfirmationCodeFragment) this));
                }
                break;
            }
            case 5: {
                // Type 5 casts this to DeliverConfirmParcelInsideFragment and the component to
                // ConfirmParcelInsideInjector.
                if (!injected6) {
                    injected6 = true;
                    ((ConfirmParcelInsideInjector) generatedComponent()).injectDeliverConfirmParcelInsideFragment(((DeliverConfirmParcelInsideFragment) this));
                }
                break;
            }
            case 6: {
                // Type 6 casts this to SiteGridViewFragment and the component to
                // SiteGridViewInjector.
                if (!injected6) {
                    injected6 = true;
                    ((SiteGridViewInjector) generatedComponent()).injectSiteGridViewFragment(((SiteGridViewFragment) this));
                }
                break;
            }
            // 7: ElteVoFragment.
            case 7: {
                // Requires the component to implement LoadGridInjector.
                if (!injected6) {
                    injected6 = true;
                    ((LoadGridInjector) generatedComponent()).injectElteVoFragment(((ElteVoFragment) this));
                }
                break;
            }
            case 8: {
                // Type 8 uses the imported app.permissions class; three classes named
                // BluetoothPermissionsFragment appear here, so the package decides which type
                // value a subclass needs.
                if (!injected6) {
                    injected6 = true;
                    ((BluetoothPermissionsInjector) generatedComponent()).injectBluetoothPermissionsFragment(((BluetoothPermissionsFragment) this));
                }
                break;
            }
            case 9: {
                // Type 9 casts this to DeliverProofPhotoFragment and the component to
                // ProofPhotoInjector.
                if (!injected6) {
                    injected6 = true;
                    ((ProofPhotoInjector) generatedComponent()).injectDeliverProofPhotoFragment(((DeliverProofPhotoFragment) this));
                }
                break;
            }
            // 10: permissions.BluetoothPermissionsFragment (opening a box).
            case 10: {
                // Type 10 casts the component to ToolbarPageInjector; the target class is the
                // fully qualified permissions class, not the imported one.
                if (!injected6) {
                    injected6 = true;
                    ((ToolbarPageInjector) generatedComponent()).injectToolbarPageFragment(((permissions.BluetoothPermissionsFragment) this));
                }
                break;
            }
            // Every value outside 0 to 10 lands here, so this instance must be a
            // bluetooth.permissions.BluetoothPermissionsFragment (updating a box).
            default: {
                // This branch requires the component to implement ToolbarScreenInjector.
                if (!injected6) {
                    injected6 = true;
                    ((ToolbarScreenInjector) generatedComponent()).injectToolbarScreenFragment(((bluetooth.permissions.BluetoothPermissionsFragment) this));
                }
                break;
            }
        }
    }
}
