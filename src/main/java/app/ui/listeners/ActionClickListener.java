/*
 * Routes clicks from several screens through one listener type. The constructor picks a branch
 * with `kind` and stores two untyped arguments, and `onClick` casts them to the pair that branch
 * expects. Most branches dispatch an event to a view model or pass the click to a navigation call.
 * A pair that does not match its kind fails with a ClassCastException only when the view is
 * clicked, not at construction.
 */
package app.ui.listeners;

import android.view.View;

import app.dashboard.ParcelDetailsAction;
import app.dashboard.ShowDeliverSnackbar;
import app.parcel.ui.ParcelDetailsViewState;
import app.parcels.history.GardaTixAction;
import app.ui.binding3.ItemParcelCardBinding;
import app.ui.options.ScreenName;

import filters.FilterChip;
import filters.FilterOption;
import filters.ResultKt;

import images.ImageLoaders;

import deliver.ui.DeliverFailedReasonFragment;

import kotlin.jvm.internal.Intrinsics;

import l2.m_2;
import l2.v_2;

import panels.SidePanel;

import parcelaction.ParcelAction;
import parcel.action.ParcelActions;

import parcel.deliver.state.DeliverAction;
import parcel.deliver.state.DeliverFailedReason;

import galtaren.action.FilterEvent;
import galtaren.action.GaltaRenBottomSheet;

import java.util.Set;

import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder;
import me.direct4.business.dashboard.DashboardFragment;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.parcel.history.GardaTixFragment;
import me.direct4.data.main.model.response.BaseDeliveryDto;

import util.FragmentNavigation;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to choose the branch of `onClick`.
     */
    public final int kind;
    /**
     * The meaning of both arguments depends on `kind`, and each branch casts them without a type
     * check.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ActionClickListener(int i, Object firstArg, Object secondArg) {
        this.kind = i;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 to 5 falls to the default branch, which expects a
        // GardaTixFragment and a FilterChip.
        switch (this.kind) {
            // The side panel opens only when a panel exists, `g()` returns a destination and that
            // destination matches one of the configured top-level ids. Otherwise `o()` is called,
            // and the fallback listener, if one is set, runs only when `o()` returns false.
            case 0: {
                m_2 navController = (m_2) this.firstArg;
                NavConfiguration configuration = (NavConfiguration) this.secondArg;
                SidePanel panel = configuration.panel;
                v_2 destination = navController.g();
                Set<Integer> topLevelIds = configuration.topLevelIds;
                // On a top-level destination the side panel is opened instead of navigating up
                if (panel != null && destination != null && ImageLoaders.matchesDestination(destination, topLevelIds)) {
                    panel.open();
                } else if (!navController.o()) {
                    NavConfiguration.FallbackListener fallback = configuration.fallbackListener;
                    if (fallback != null) {
                        fallback.onFallback();
                    }
                }
                return;
            }
            // Passes the holder, its card binding and the clicked view to a static handler on the
            // holder class.
            case 1:
                ParcelItemEpoxyHolder.onRowClick(
                        (ParcelItemEpoxyHolder) this.firstArg,
                        (ItemParcelCardBinding) this.secondArg,
                        v
                );
                return;
            // Wraps the chosen option in an `OptionSelected` event and sends it to the sheet's
            // view model.
            case 2: {
                GaltaRenBottomSheet sheet = (GaltaRenBottomSheet) this.firstArg;
                FilterOption option = (FilterOption) this.secondArg;
                sheet.getSheetViewModel().dispatch(new FilterEvent.OptionSelected(option));
                return;
            }
            // Only the parcel id is read from the snackbar effect. It goes into a
            // `ParcelDetailsAction` with a null second argument, which is handed to `n()` on the
            // fragment's controller.
            case 3: {
                DashboardFragment fragment = (DashboardFragment) this.firstArg;
                ShowDeliverSnackbar effect = (ShowDeliverSnackbar) this.secondArg;
                m_2 navController = FragmentNavigation.navControllerOf(fragment);
                int parcelId = effect.parcelId;
                navController.n(new ParcelDetailsAction(parcelId, null));
                return;
            }
            // Sends the tapped failure reason to the fragment's view model as a `ReasonSelected`
            // event.
            case 4: {
                DeliverFailedReasonFragment fragment = (DeliverFailedReasonFragment) this.firstArg;
                DeliverFailedReason reason = (DeliverFailedReason) this.secondArg;
                fragment.getViewModel().dispatch(new DeliverAction.ReasonSelected(reason));
                return;
            }
            // Does nothing when the actions holder has no action.
            case 5: {
                ParcelActions actions = (ParcelActions) this.firstArg;
                ParcelDetailsFragment fragment = (ParcelDetailsFragment) this.secondArg;
                ParcelAction action = actions.action;
                if (action != null) {
                    // Reads the delivery from the view model's current state, and `checkNotNull`
                    // throws if that delivery is null.
                    BaseDeliveryDto delivery = ((ParcelDetailsViewState) fragment.getViewModel().getState().current()).delivery;
                    Intrinsics.checkNotNull(delivery);
                    // The action runs with the delivery, the fragment's controller, its host and
                    // the parcel-details screen name.
                    ResultKt.perform(action, delivery, FragmentNavigation.navControllerOf(fragment), fragment.requireHost(), ScreenName.ParcelDetailsScreen.INSTANCE);
                }
                return;
            }
            default: {
                GardaTixFragment fragment = (GardaTixFragment) this.firstArg;
                FilterChip chip = (FilterChip) this.secondArg;
                // Only the chip's `filter` value is sent to the view model, wrapped in a
                // `FilterSelected` action.
                fragment.getViewModel().dispatch(new GardaTixAction.FilterSelected(chip.filter));
                return;
            }
        }
    }
}
