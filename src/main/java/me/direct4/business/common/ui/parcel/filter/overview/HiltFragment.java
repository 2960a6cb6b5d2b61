/*
 * Sets up Hilt injection for four bottom sheet fragments that share this base, with componentKind
 * choosing the per-kind path in every switch. On attach, the host attach runs first, then a
 * fragment-scoped context wrapper is built once and the fragment is injected once. getContext
 * hands out that cached wrapper instead of the host context, and onGetLayoutInflater wraps its
 * inflater the same way. Three fields carry state between these methods: componentContext (the
 * wrapper), injectedContext (whether the wrapper outlives the host context) and injected3
 * (injection already done). The four branches of each switch run the same steps and differ only in
 * which ensure method and which injection call they use.
 */
package me.direct4.business.common.ui.parcel.filter.overview;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base2.BottomSheetHeightFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import filtertype.FilterTypeListener;
import galtaren.GaltaRenTypeSheet;

import galtaren.action.GaltaRenBottomSheet;
import galtaren.action.PickerListener;

import events.FragmentEventListener;
import events.ParcelSortBottomSheet;

import parcel.sitedirection.ui.SiteDirectionBottomSheet;
import sitedirection.SiteDirectionListener;

/**
 * Shared base for four bottom sheets. componentKind must match the subclass: 0
 * GaltaRenBottomSheet, 1 ParcelSortBottomSheet, 2 GaltaRenTypeSheet, any other value
 * SiteDirectionBottomSheet. A mismatch makes the cast in injectIfNeeded throw ClassCastException.
 */
public abstract class HiltFragment
        extends BottomSheetHeightFragment {

    // Selects which of the fragments sharing this class is being set up and injected.
    public final int componentKind;

    /**
     * componentKind is fixed at construction, and every later switch reads it, so the subclass
     * must pass its own constant.
     */
    public HiltFragment(int componentKind) {
        super();
        this.componentKind = componentKind;
    }


    /**
     * Created lazily by the ensure methods and never reset in this class, so it stays tied to the
     * first host context; the checks in onAttach(Activity) compare against it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;


    /**
     * Set to true before the injection call, so a second pass through onAttach or a direct call to
     * injectIfNeeded does not inject again.
     */
    public boolean injected3 = false;


    /**
     * Deprecated overload that adds a stale-wrapper check before the same steps as
     * onAttach(Context).
     */
    @Override
    public final void onAttach(Activity activity) {

        switch (componentKind) {
            case 0: {
                super.onAttach(activity);
                // Passes on the first attach, when there is no wrapper yet, or on a re-attach to
                // the same activity; attaching to a different activity fails here because the
                // cached wrapper would still point at the old one.
                Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! " +
                                "Hilt Fragments should not be retained.");

                ensureContextWrapper2();
                injectIfNeeded();
                break;
            }

            case 1: {
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! " +
                                "Hilt Fragments should not be retained.");

                ensureComponentContextOne();
                injectIfNeeded();
                break;
            }

            case 2: {
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! " +
                                "Hilt Fragments should not be retained.");

                ensureComponentContextTwo();
                injectIfNeeded();
                break;
            }

            default: {
                super.onAttach(activity);
                Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                        "onAttach called multiple times with different Context! " +
                                "Hilt Fragments should not be retained.");

                ensureComponentContextThree();
                injectIfNeeded();
                break;
            }
        }


    }


    /**
     * If the superclass chain forwards to onAttach(Activity), as AndroidX Fragment does when an
     * activity is present, both bodies run; the ensure null check and injected3 make the second
     * pass change nothing.
     */
    @Override
    public final void onAttach(Context context) {

        switch (componentKind) {
            case 0: {
                // The host attach must come first so super.getContext() is non-null when the
                // ensure method builds the wrapper from it.
                super.onAttach(context);
                ensureContextWrapper2();
                injectIfNeeded();

                break;
            }

            case 1: {
                super.onAttach(context);
                ensureComponentContextOne();
                injectIfNeeded();

                break;
            }

            case 2: {
                super.onAttach(context);
                ensureComponentContextTwo();
                injectIfNeeded();

                break;
            }

            default: {
                super.onAttach(context);
                ensureComponentContextThree();
                injectIfNeeded();

                break;
            }
        }

    }


    /**
     * Creates a new wrapper around the inflater on every call rather than reusing
     * componentContext, so inflated views get a context that resolves through this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (componentKind) {
            case 0: {
                LayoutInflater cloneInContext =
                        super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));

            }

            case 1: {
                LayoutInflater cloneInContext =
                        super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));

            }

            case 2: {
                LayoutInflater cloneInContext =
                        super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));

            }

            default: {
                LayoutInflater cloneInContext =
                        super.onGetLayoutInflater(savedInstanceState);
                return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));


            }
        }

    }


    /**
     * Callers get the Hilt wrapper, not the host context; before the first attach, the host
     * context is null and injectedContext is still false, so this returns null.
     */
    @Override
    public final Context getContext() {
        switch (componentKind) {
            case 0: {
                // Returns null only while the host context is null and no injected wrapper exists.
                // Once injectedContext is true, the stored wrapper is returned even if super.getContext()
                // later returns null.
                if (super.getContext() == null && !injectedContext) {
                    return null;
                }
                ensureContextWrapper2();
                return componentContext;
            }

            case 1: {
                if (super.getContext() == null && !injectedContext) {
                    return null;
                }
                ensureComponentContextOne();
                return componentContext;
            }

            case 2: {
                if (super.getContext() == null && !injectedContext) {
                    return null;
                }
                ensureComponentContextTwo();
                return componentContext;
            }

            default: {
                if (super.getContext() == null && !injectedContext) {
                    return null;
                }
                ensureComponentContextThree();
                return componentContext;
            }
        }
    }


    /**
     * Builds the wrapper from the host context at most once and reads the get-context flag at the
     * same moment, so a later change to that flag is not picked up; the other three ensure methods
     * have the same body.
     */
    private void ensureContextWrapper2() {
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }


    }

    /**
     * True when the library's get-context fix is disabled for the host; only getContext reads it.
     */
    public boolean injectedContext;

    private void ensureComponentContextOne() {
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }


    }

    private void ensureComponentContextTwo() {
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }


    }

    private void ensureComponentContextThree() {
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }


    }


    /**
     * Casts the generated component to the interface matching componentKind and passes itself,
     * cast to the concrete sheet, through that interface's method.
     */
    @Override
    public final void injectIfNeeded() {
        switch (componentKind) {
            case 0: {
                if (!injected3) {
                    injected3 = true;
                    ((PickerListener) generatedComponent()).attach((GaltaRenBottomSheet) this);
                }

                break;
            }

            case 1: {
                if (!injected3) {
                    injected3 = true;
                    ((FragmentEventListener) generatedComponent()).onEventReceived((ParcelSortBottomSheet) this);
                }

                break;
            }

            case 2: {
                if (!injected3) {
                    injected3 = true;
                    ((FilterTypeListener) generatedComponent()).select((GaltaRenTypeSheet) this);
                }

                break;
            }

            default: {
                if (!injected3) {
                    injected3 = true;
                    ((SiteDirectionListener) generatedComponent()).onSiteDirectionSelected((SiteDirectionBottomSheet) this);
                }

                break;
            }
        }


    }
}
