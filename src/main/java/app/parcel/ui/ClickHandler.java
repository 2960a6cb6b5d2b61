/*
 * One click listener serves many screens: the int type picks the target class and the action to
 * run, and target holds the fragment, sheet or epoxy model that action works on. Most branches
 * send a fixed event object to the target's view model. Others call a method on the navigation
 * controller, the epoxy model or the sheet. Each branch casts target, so the pair given to the
 * constructor must match or onClick throws ClassCastException.
 */
package app.parcel.ui;

import android.view.View;

import app.boxupdate.UpdateBoxEvent;
import app.openbox.OpenBoxEvent;
import app.openbox.OpenBoxViewState;
import app.parcel.photoproof.ParcelPhotoProofSheet;
import app.parcels.history.GardaTixAction;
import app.updatesuccess.UpdateSuccessfulFragment;
import permissions.BluetoothPermissionsFragment;
import syverel.SyveRelAction;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.parcel.details.items.AssignDetailsEpoxy;
import me.direct4.business.parcel.details.items.SiteDetailsEpoxy;
import me.direct4.business.parcel.history.GardaTixFragment;
import me.direct4.business.parcel.reservationtime.SyveRelFragment;
import me.direct4.business.parcel.unassign.UnassignParcelSheet;
import me.direct4.business.sites.details.SiteDetailsFragment;
import me.direct4.business.sites.open.OpenBoxFragment;
import me.direct4.business.sites.open.OpenBoxViewModel;
import me.direct4.business.sites.update.UpdateBoxFragment;
import me.direct4.business.sites.update.UpdateBoxViewModel;
import sites.spaces.SpaceAction;
import sites.spaces.SpaceActionsBottomSheet;
import tokenplayer.TokenPlayer;
import unassign.UnassignParcelAction;
import androidx.navigation.fragment.NavHostFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    /**
     * Typed as Object because its class depends on type: for instance, 0 needs a
     * ParcelDetailsFragment and 8 an OpenBoxFragment.
     */
    public final Object target;

    public ClickHandler(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    // The type selects which screen's click action runs on the target.
    @Override
    public final void onClick(View view) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 0: {
                ParcelDetailsFragment fragment = (ParcelDetailsFragment) target;
                // Calls o() on the navigation controller found for this fragment; case 7 does the
                // same for SiteDetailsFragment.
                NavHostFragment.findNavController(fragment).o();
                return;
            }
            case 1:
                // The clicked view is passed on so the epoxy model can act on it.
                AssignDetailsEpoxy.onAssignOptionClick((AssignDetailsEpoxy) target, view);
                return;
            case 2:
                SiteDetailsEpoxy.onDetailsClick((SiteDetailsEpoxy) target, view);
                return;
            case 3: {
                com.google.android.material.bottomsheet.c_2 sheet = (ParcelPhotoProofSheet) target;
                sheet.f0();
                return;
            }
            case 4: {
                GardaTixFragment fragment = (GardaTixFragment) target;
                // Cases 4 to 6 differ only in the fragment or sheet class and the ViewClicked
                // event they send.
                fragment.getViewModel().onAction(GardaTixAction.ViewClicked.INSTANCE);
                return;
            }
            case 5: {
                SyveRelFragment fragment = (SyveRelFragment) target;
                fragment.getViewModel().onAction(SyveRelAction.ViewClicked.INSTANCE);
                return;
            }
            case 6: {
                UnassignParcelSheet sheet = (UnassignParcelSheet) target;
                sheet.getViewModel().onAction(UnassignParcelAction.ViewClicked.INSTANCE);
                return;
            }
            case 7: {
                SiteDetailsFragment fragment = (SiteDetailsFragment) target;
                NavHostFragment.findNavController(fragment).o();
                return;
            }
            case 8: {
                OpenBoxFragment fragment = (OpenBoxFragment) target;
                // The token is only played while the box is in state 4.
                if (((OpenBoxViewState) fragment.getViewModel().getState().b()).status == 4) {
                    TokenPlayer tokenPlayer = fragment.tokenPlayer;
                    // An unset tokenPlayer never reaches play(): fc.h.k is called with the field
                    // name and, if it returns, throw null raises NullPointerException.
                    if (tokenPlayer == null) {
                        fc.h.k("tokenPlayer");
                        throw null;
                    }
                    tokenPlayer.play();
                }
                return;
            }
            case 9: {
                BluetoothPermissionsFragment fragment = (BluetoothPermissionsFragment) target;
                ((OpenBoxViewModel) fragment.viewModel$delegate.getValue()).onAction(OpenBoxEvent.PermissionsViewClicked.INSTANCE);
                return;
            }
            case 10: {
                SpaceActionsBottomSheet sheet = (SpaceActionsBottomSheet) target;
                sheet.selectAction(SpaceAction.UPDATE);
                return;
            }
            case 11: {
                UpdateBoxFragment fragment = (UpdateBoxFragment) target;
                View spaceInfoContainer = fragment.getBinding().spaceInfoContainer;
                // Any state other than VISIBLE, meaning INVISIBLE or GONE, sends
                // SpaceInfoHiddenClicked.
                if (spaceInfoContainer.getVisibility() == View.VISIBLE) {
                    fragment.getViewModel().onAction(UpdateBoxEvent.SpaceInfoShownClicked.INSTANCE);
                } else {
                    fragment.getViewModel().onAction(UpdateBoxEvent.SpaceInfoHiddenClicked.INSTANCE);
                }
                return;
            }
            default: {
                // Reached by every type not listed above, including negative values such as -1.
                UpdateSuccessfulFragment fragment = (UpdateSuccessfulFragment) target;
                ((UpdateBoxViewModel) fragment.viewModel$delegate.getValue()).onAction(UpdateBoxEvent.SuccessViewClicked.INSTANCE);
                return;
            }
        }
    }
}
