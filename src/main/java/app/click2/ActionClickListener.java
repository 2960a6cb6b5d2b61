/*
 * Routes a view click to one of nine handlers, chosen by an integer kind fixed when the listener
 * is built. The target and payload objects are cast to whatever types the chosen case expects, so
 * the kind must match the objects passed in or the cast throws ClassCastException. Depending on
 * the kind, a handler forwards the click to an Epoxy holder's click method, posts a filter event
 * to a screen's view model, navigates to parcel details, or runs a parcel action through
 * SharedUtils.handleParcelAction. The fields are final, so each listener stays bound to one action
 * for its lifetime.
 */
package app.click2;

import android.view.View;

import app.dashboard.ParcelDetailsAction;
import app.dashboard.ShowParcelCreatedSnackbar;
import app.parcel.grabs.UpForGrabsAction;
import app.parcels.history.GardaTixAction;
import app.analytics.CompositeTracker;
import app.parcel.ui.ParcelDetailsViewState;
import app.ui.binding3.ItemMemberSelectBinding;
import app.ui.binding3.SiteCardBinding;
import app.ui.options.ScreenName;

import parcel.action.ParcelAction;
import parcel.action.ParcelMoreDialog;
import galtaren.action.FilterEvent;
import galtaren.action.GaltaRenBottomSheet;

import dashboardparcels.DashboardParcelsEvent;

import common.FilterChip;
import common.FilterOption;
import common.SharedUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavHostController;

import types.core.Holder;

import util.FragmentNavigation;

import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder;
import me.direct4.business.common.ui.parcel.filter.GaltaRenState;
import me.direct4.business.common.ui.site.SiteItemEpoxyHolder;
import me.direct4.business.dashboard.DashboardFragment;
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.parcel.grabs.UpForGrabsFragment;
import me.direct4.business.parcel.history.GardaTixFragment;
import me.direct4.business.ui.MainActivity;
import me.direct4.data.main.model.response.BaseDeliveryDto;
import me.direct4.data.main.model.response.CompanyDeliveryDto;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 0 to 7 each have their own case, and any other value
     * falls through to the filter-chip case.
     */
    public final int kind;
    /**
     * Second object given to the handler; its type depends on kind, such as a binding for kinds 0
     * and 3 or a GaltaRenState for kinds 5 and 7.
     */
    public final Object payload;
    /**
     * First object given to the handler, usually the holder, dialog or fragment that owns the
     * action, except for kinds 1 and 6, where it is the ParcelAction.
     */
    public final Object target;

    /**
     * Takes target before payload, the reverse of the field order, so callers must pass the
     * arguments in this order.
     */
    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind selects which click handler this listener was created for
        switch (this.kind) {
            case 0:
                // Hands the holder, its binding and the clicked view to the holder's static click
                // handler.
                MemberSelectionEpoxyHolder.onItemClick((MemberSelectionEpoxyHolder) this.target, (ItemMemberSelectBinding) this.payload, view);
                return;
            case 1:
                ParcelAction action = (ParcelAction) this.target;
                ParcelMoreDialog parcelMoreDialog = (ParcelMoreDialog) this.payload;
                int i = ParcelMoreDialog.ZERO_INDEX;
                // checkNotNullParameter throws when its value is null, so a listener built with
                // null objects fails here, before any work is done.
                Intrinsics.checkNotNullParameter(action, "$action");
                Intrinsics.checkNotNullParameter(parcelMoreDialog, "this$0");
                CompanyDeliveryDto deliveryDto = parcelMoreDialog.deliveryDto;
                // The dialog's delivery must be set before the click; otherwise an
                // uninitialized-property exception is thrown and no action runs.
                if (deliveryDto == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deliveryDto");
                    throw null;
                }
                NavHostController navController = ((MainActivity) parcelMoreDialog.requireActivity()).getNavController();
                CompositeTracker compositeTracker = parcelMoreDialog.tracking;
                if (compositeTracker != null) {
                    // The action is tracked under the quick-actions modal screen name and
                    // navigates through the host activity's controller.
                    SharedUtils.handleParcelAction(action, deliveryDto, navController, compositeTracker, ScreenName.ParcelQuickActionsModalScreen.INSTANCE);
                    // The dialog is dismissed only after the action has been handed off, which
                    // happens only when tracking is set.
                    parcelMoreDialog.dismissInternal(false, false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tracking");
                    throw null;
                }
            case 2:
                GaltaRenBottomSheet galtaRenBottomSheet = (GaltaRenBottomSheet) this.target;
                FilterOption filterOption = (FilterOption) this.payload;
                GaltaRenBottomSheet.Companion companion = GaltaRenBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(galtaRenBottomSheet, "this$0");
                Intrinsics.checkNotNullParameter(filterOption, "$filterOption");
                // The chosen option is wrapped in an EditFilterOption event and sent to the
                // sheet's view model.
                galtaRenBottomSheet.getViewModel().onEvent(new FilterEvent.EditFilterOption(filterOption));
                return;
            case 3:
                // Same delegation as kind 0, for site cards with their binding.
                SiteItemEpoxyHolder.onItemClick((SiteItemEpoxyHolder) this.target, (SiteCardBinding) this.payload, view);
                return;
            case 4:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                ShowParcelCreatedSnackbar showParcelCreatedSnackbar = (ShowParcelCreatedSnackbar) this.payload;
                Holder<Object>[] holderArr = DashboardFragment.bindingPropertyRefs;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(showParcelCreatedSnackbar, "$effect");
                // Opens parcel details for the delivery id carried by the snackbar effect, with
                // null as the second argument.
                FragmentNavigation.findNavController(dashboardFragment).navigate(new ParcelDetailsAction(showParcelCreatedSnackbar.deliveryId, null));
                return;
            case 5:
                DashboardParcelsFragment dashboardParcelsFragment = (DashboardParcelsFragment) this.target;
                GaltaRenState galtaRenState = (GaltaRenState) this.payload;
                Holder<Object>[] holderArr2 = DashboardParcelsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(dashboardParcelsFragment, "this$0");
                Intrinsics.checkNotNullParameter(galtaRenState, "$oldFilterState");
                // Posts the filter state captured when this listener was built, not the state
                // current at click time.
                dashboardParcelsFragment.getViewModel().onEvent(new DashboardParcelsEvent.FilterStateChanged(galtaRenState));
                return;
            case 6:
                ParcelAction parcelAction = (ParcelAction) this.target;
                ParcelDetailsFragment parcelDetailsFragment = (ParcelDetailsFragment) this.payload;
                Holder<Object>[] holderArr3 = ParcelDetailsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(parcelAction, "$primaryButtonAction");
                Intrinsics.checkNotNullParameter(parcelDetailsFragment, "this$0");
                // The delivery is read from the view model's state at click time; checkNotNull
                // throws if no delivery has been loaded yet.
                BaseDeliveryDto baseDeliveryDto = ((ParcelDetailsViewState) parcelDetailsFragment.getViewModel().getUiState().getValue()).baseDelivery;
                Intrinsics.checkNotNull(baseDeliveryDto);
                // Same handler as kind 1, but it uses the fragment's own nav controller and
                // tracking and the details screen name, and nothing is dismissed afterwards.
                SharedUtils.handleParcelAction(parcelAction, baseDeliveryDto, FragmentNavigation.findNavController(parcelDetailsFragment), parcelDetailsFragment.getTracking(), ScreenName.ParcelDetailsScreen.INSTANCE);
                return;
            case 7:
                UpForGrabsFragment upForGrabsFragment = (UpForGrabsFragment) this.target;
                GaltaRenState galtaRenState2 = (GaltaRenState) this.payload;
                Holder<Object>[] holderArr4 = UpForGrabsFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(upForGrabsFragment, "this$0");
                Intrinsics.checkNotNullParameter(galtaRenState2, "$oldFilterState");
                // Like kind 5, re-sends the captured filter state, here as an UpForGrabsAction
                // event.
                upForGrabsFragment.getViewModel().onEvent(new UpForGrabsAction.FilterStateChanged(galtaRenState2));
                return;
            // Every kind other than 0 to 7 lands here, and it expects a GardaTixFragment
            // target.
            default:
                GardaTixFragment gardaTixFragment = (GardaTixFragment) this.target;
                FilterChip filterChip = (FilterChip) this.payload;
                Holder<Object>[] holderArr5 = GardaTixFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(gardaTixFragment, "this$0");
                Intrinsics.checkNotNullParameter(filterChip, "$filterChip");
                // Only the chip's option is sent, not the chip itself.
                gardaTixFragment.getViewModel().onEvent(new GardaTixAction.SelectFilterOption(filterChip.option));
                return;
        }
    }
}
