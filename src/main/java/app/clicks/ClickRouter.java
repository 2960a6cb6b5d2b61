/*
 * Routes view clicks to one of five handlers, chosen by an integer kind fixed at construction, so
 * one listener class serves several screens. The target and argument are stored untyped and cast
 * inside onClick, so each kind must be paired with the matching object types, or the click throws
 * ClassCastException. Kinds 1 and 2 and the default case wrap a value from the argument in an
 * action and send it to the target's view model. Kind 3 instead records a reason on a sheet and
 * dismisses it.
 */
package app.clicks;

import android.view.View;

import app.ui.binding3.BoxCardBinding;

import parcel.deliver.state.DeliverFailedReason;

import filters.FilterChip;

import app.parcel.grabs.UpForGrabsAction;

import me.direct4.business.common.ui.space.SpaceItemEpoxyHolder;
import me.direct4.business.dashboard.parcels.DashboardParcelsFragment;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;
import me.direct4.business.parcel.cancel.CancelDeliverySheet;
import me.direct4.business.parcel.grabs.UpForGrabsFragment;

import onboarding.msisdn.flow.InputAction;

import parcels.ParcelAction;

import app.ixvolor.IxvoLor;

/**
 * Shared click listener; {@code kind} selects how the captured target and argument handle the click.
 */
public final class ClickRouter implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    /**
     * Values 0 to 3 pick a specific branch. Any other value, including negatives, falls to the
     * default branch, which expects an UpForGrabsFragment and a FilterChip.
     */
    public final int kind;

    public ClickRouter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SpaceItemEpoxyHolder.onItemClick((SpaceItemEpoxyHolder) target, (BoxCardBinding) argument, view);
                break;
            case 1: {
                DashboardParcelsFragment fragment = (DashboardParcelsFragment) target;
                FilterChip filterChip = (FilterChip) argument;
                fragment.getViewModel().onAction(new ParcelAction.FilterClicked(filterChip.filter));
                break;
            }
            case 2: {
                MsisdnInputFragment fragment = (MsisdnInputFragment) target;
                IxvoLor remoteEnvironment = (IxvoLor) argument;
                fragment.getViewModel().onAction(new InputAction.EnvironmentSelected(remoteEnvironment));
                break;
            }
            case 3: {
                CancelDeliverySheet sheet = (CancelDeliverySheet) target;
                DeliverFailedReason reason = (DeliverFailedReason) argument;
                // The reason is assigned before dismiss, so it is already set on the sheet when it
                // closes.
                sheet.selectedReason = reason;
                sheet.dismiss();
                break;
            }
            default: {
                UpForGrabsFragment fragment = (UpForGrabsFragment) target;
                FilterChip filterChip = (FilterChip) argument;
                fragment.getViewModel().onAction(new UpForGrabsAction.FilterClicked(filterChip.filter));
                break;
            }
        }
    }
}
