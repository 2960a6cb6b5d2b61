/*
 * Routes taps from many delivery, parcel, site and settings screens through one
 * View.OnClickListener class. Each instance pairs a clickId with a target object, and onClick
 * switches on that id, casts target to the matching screen type and runs one handler on it. Most
 * handlers pass a singleton action object to the screen's view model through submitAction. A few
 * call a method on the screen directly or open the system location settings. Id and target are
 * fixed at construction, so the creator must pair each id with an object of the right type, or the
 * cast throws ClassCastException on the first tap.
 */
package parcel.deliver.state;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import me.direct4.business.parcel.deliver.DeliverParcelViewModel;
import me.direct4.business.parcel.details.ParcelDetailsFragment;
import me.direct4.business.parcel.details.items.RecipientDetailsEpoxy;
import me.direct4.business.sites.details.SiteDetailsFragment;
import me.direct4.business.sites.update.UpdateBoxFragment;
import app.boxupdate.UpdateBoxEvent;
import app.deliver.confirm.DeliverEnterConfirmationCodeFragment;
import app.deliver.confirm.DeliverScanConfirmationCodeFragment;
import app.deliver.proof.DeliverProofPhotoFragment;
import app.parcel.ui.ParcelDetailsAction;
import app.permissions.BluetoothPermissionsFragment;
import app.sites.details.SiteDetailsAction;
import deliver.ui.DeliverNoOtherBoxFragment;
import deliver.ui.TryBiggerSpaceSheet;
import enableservices.EnableServicesFragment;
import parcel.sitedirection.ui.SiteDirectionBottomSheet;
import sites.spaces.SpaceActionsBottomSheet;
import turnonservices.TurnOnServicesFragment;

/**
 * Shared click listener; {@code clickId} selects which screen's handler runs on {@code target}.
 */
public final class ClickListenerDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 13 have their own cases, and every other value,
     * including negatives, falls to the default branch. The numbering belongs to this class alone:
     * id 0 here calls f0 on MakeSureLightBlinkingSheet, while id 0 in FragmentClickDispatcher
     * calls handleDialogResult(false) on the same type.
     */
    public final int clickId;
    /**
     * Held as Object and cast inside each branch; it stays referenced for as long as this listener
     * does.
     */
    public final Object target;

    public ClickListenerDispatcher(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its handler, so one handler runs per tap.
        switch (clickId) {
            case 0:
                {
                    MakeSureLightBlinkingSheet this$0 = (MakeSureLightBlinkingSheet) this.target;
                    MakeSureLightBlinkingSheet.Companion companion = MakeSureLightBlinkingSheet.Companion;
                    // Kotlin's parameter check throws if target is null, so a listener built with
                    // null fails here before any handler runs; every other branch repeats the same
                    // check.
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.f0();
                    return;
                }
            case 1:
                {
                    DeliverEnterConfirmationCodeFragment this$0 = (DeliverEnterConfirmationCodeFragment) this.target;
                    DeliverEnterConfirmationCodeFragment.Companion companion = DeliverEnterConfirmationCodeFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Cases 1 and 2 send the same ShowPermissionAction singleton from the
                    // enter-code and scan-code screens, so the view model cannot tell which screen
                    // sent it.
                    this$0.getViewModel().submitAction(DeliverAction.ShowPermissionAction.INSTANCE);
                    return;
                }
            case 2:
                {
                    DeliverScanConfirmationCodeFragment this$0 = (DeliverScanConfirmationCodeFragment) this.target;
                    DeliverScanConfirmationCodeFragment.Companion companion = DeliverScanConfirmationCodeFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(DeliverAction.ShowPermissionAction.INSTANCE);
                    return;
                }
            case 3:
                {
                    DeliverNoOtherBoxFragment this$0 = (DeliverNoOtherBoxFragment) this.target;
                    DeliverNoOtherBoxFragment.Companion companion = DeliverNoOtherBoxFragment.Companion;
                    // After the check, the view model is read through getValue on the fragment's
                    // viewModel field and cast to DeliverParcelViewModel before
                    // PlaybackTokenAction is sent.
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ((DeliverParcelViewModel) this$0.viewModel.getValue()).submitAction(DeliverAction.PlaybackTokenAction.INSTANCE);
                    return;
                }
            case 4:
                {
                    TryBiggerSpaceSheet this$0 = (TryBiggerSpaceSheet) this.target;
                    TryBiggerSpaceSheet.Companion companion = TryBiggerSpaceSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Here the sheet gets submitBoxSize(true); id 5 in FragmentClickDispatcher
                    // calls f0 on the same sheet type instead.
                    this$0.submitBoxSize(true);
                    return;
                }
            case 5:
                {
                    // Sends ShowConfirmCodeAction to the DeliverParcelViewModel read from the
                    // fragment's viewModel field; id 7 in FragmentClickDispatcher launches the
                    // permission request on this same fragment type.
                    BluetoothPermissionsFragment this$0 = (BluetoothPermissionsFragment) this.target;
                    BluetoothPermissionsFragment.Companion companion = BluetoothPermissionsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ((DeliverParcelViewModel) this$0.viewModel.getValue()).submitAction(DeliverAction.ShowConfirmCodeAction.INSTANCE);
                    return;
                }
            case 6:
                {
                    DeliverProofPhotoFragment this$0 = (DeliverProofPhotoFragment) this.target;
                    DeliverProofPhotoFragment.Companion companion = DeliverProofPhotoFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(DeliverAction.ContinueAction.INSTANCE);
                    return;
                }
            case 7:
                {
                    ParcelDetailsFragment this$0 = (ParcelDetailsFragment) this.target;
                    KProperty<Object>[] properties = ParcelDetailsFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(ParcelDetailsAction.ParcelBackAction.INSTANCE);
                    return;
                }
            case 8:
                // Hands the tapped view to a static handler on the epoxy item instead of calling a
                // method on target; this is the only branch that uses view.
                RecipientDetailsEpoxy.onCallClick((RecipientDetailsEpoxy) this.target, view);
                return;
            case 9:
                {
                    SiteDirectionBottomSheet this$0 = (SiteDirectionBottomSheet) this.target;
                    SiteDirectionBottomSheet.Companion companion = SiteDirectionBottomSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.f0();
                    return;
                }
            case 10:
                {
                    SiteDetailsFragment this$0 = (SiteDetailsFragment) this.target;
                    KProperty<Object>[] properties = SiteDetailsFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(SiteDetailsAction.Reset.instance);
                    return;
                }
            case 11:
                {
                    Fragment this$0 = (EnableServicesFragment) this.target;
                    EnableServicesFragment.Companion companion = EnableServicesFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Opens the system location source settings screen, using the action string
                    // that the Android platform defines for it.
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    // setFlags replaces any flags already on the intent rather than adding to
                    // them; the default branch builds the same intent.
                    intent.setFlags(268435456);
                    this$0.startActivity(intent);
                    return;
                }
            case 12:
                {
                    SpaceActionsBottomSheet this$0 = (SpaceActionsBottomSheet) this.target;
                    SpaceActionsBottomSheet.Companion companion = SpaceActionsBottomSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.f0();
                    return;
                }
            case 13:
                {
                    UpdateBoxFragment this$0 = (UpdateBoxFragment) this.target;
                    KProperty<Object>[] properties = UpdateBoxFragment.BINDING_PROPERTIES;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(UpdateBoxEvent.ClosedEvent.INSTANCE);
                    return;
                }
            default:
                {
                    // Catch-all for every id not matched above, such as 14 or -1. Because target
                    // is cast to TurnOnServicesFragment, a listener built with such an id and any
                    // other target type throws ClassCastException here.
                    Fragment this$0 = (TurnOnServicesFragment) this.target;
                    TurnOnServicesFragment.Companion companion = TurnOnServicesFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    intent.setFlags(268435456);
                    this$0.startActivity(intent);
                    return;
                }

        }
    }
}
