/*
 * A second shared View.OnClickListener that works like ClickListenerDispatcher but has its own id
 * table. onClick switches on clickId, casts target to the screen type tied to that id and runs one
 * handler on it. Handlers send action objects to view models, toggle the camera flash and restyle
 * its button, and launch a permission request whose list depends on the Android version. Others
 * ask the system to turn Bluetooth on, or stop token playback when an upload is paused. Id and
 * target are fixed at construction, so a mismatched pair throws ClassCastException on the first
 * tap.
 */
package parcel.deliver.state;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import me.direct4.business.R;
import me.direct4.business.parcel.details.items.AssignDetailsEpoxy;
import me.direct4.business.parcel.details.items.PhotoDetailsEpoxy;
import me.direct4.business.parcel.details.items.SiteDetailsEpoxy;
import me.direct4.business.parcel.grabs.UpForGrabsFragment;
import me.direct4.business.parcel.reservationtime.SyveRelFragment;
import me.direct4.business.parcel.unassign.UnassignParcelSheet;
import me.direct4.business.sites.open.OpenBoxFragment;
import me.direct4.business.sites.update.UpdateBoxFragment;
import me.direct4.business.sites.update.UpdateBoxViewModel;
import synerex.SyneRexFragment;
import app.boxupdate.UpdateBoxEvent;
import app.boxupdate.UpdateBoxViewState;
import app.boxupdate.UploadState;
import app.boxupdate.fallback.UpdateBoxFallbackFragment;
import app.deliver.confirm.DeliverScanConfirmationCodeFragment;
import app.delivery.grid.SiteGridViewFragment;
import app.injection.AppLanguageSelectBottomSheet;
import app.openbox.OpenBoxEvent;
import app.parcel.grabs.UpForGrabsAction;
import app.permissions.BluetoothPermissionsFragment;
import syverel.SyveRelAction;
import deliver.ui.DeliverFailedReasonFragment;
import deliver.ui.TryBiggerSpaceSheet;
import deliverstep.DeliverStepFragment;
import enableservices.EnableServicesFragment;
import sites.spaces.SpaceAction;
import sites.spaces.SpaceActionsBottomSheet;
import tokenplayer.TokenPlayer;
import turnonservices.TurnOnServicesFragment;

/**
 * Shared click listener; {@code clickId} selects which screen's handler runs on {@code target}.
 */
public final class FragmentClickDispatcher implements View.OnClickListener {
    /**
     * Ids 0 to 19 have their own branches, and any other value, including negatives, reaches the
     * default branch. The ids are local to this class and do not line up with
     * ClickListenerDispatcher's.
     */
    public final int clickId;
    /**
     * Held as Object and cast inside each branch; it stays referenced for as long as this listener
     * does.
     */
    public final Object target;

    public FragmentClickDispatcher(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                {
                    MakeSureLightBlinkingSheet this$0 = (MakeSureLightBlinkingSheet) target;
                    MakeSureLightBlinkingSheet.Companion companion = MakeSureLightBlinkingSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Passes false to the sheet's result handler; ClickListenerDispatcher id 0 on
                    // the same sheet type calls f0 instead.
                    this$0.handleDialogResult(false);
                    return;
                }
            case 1:
                {
                    DeliverStepFragment this$0 = (DeliverStepFragment) target;
                    DeliverStepFragment.Companion companion = DeliverStepFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(DeliverAction.ProceedAction.INSTANCE);
                    return;
                }
            case 2:
                {
                    DeliverScanConfirmationCodeFragment this$0 = (DeliverScanConfirmationCodeFragment) target;
                    DeliverScanConfirmationCodeFragment.Companion companion = DeliverScanConfirmationCodeFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Button look follows the flash state returned by the toggle
                    if (this$0.cameraHelper.toggleFlash()) {
                        // Background and icon are both set in each branch, so after a tap they
                        // come from the same state. For example, toggleFlash returning true
                        // selects bg_flash_light_on together with ic_flash_fill_24.
                        this$0.getBinding().flashButton.setBackgroundResource(R.drawable.bg_flash_light_on);
                        this$0.getBinding().flashButton.setImageResource(R.drawable.ic_flash_fill_24);
                    } else {
                        this$0.getBinding().flashButton.setBackgroundResource(R.drawable.bg_flash_light_off);
                        this$0.getBinding().flashButton.setImageResource(R.drawable.ic_flash_regular_24);
                    }
                    return;
                }
            case 3:
                {
                    SyneRexFragment this$0 = (SyneRexFragment) target;
                    SyneRexFragment.Companion companion = SyneRexFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(DeliverAction.RetryOpenSpaceAction.INSTANCE);
                    return;
                }
            case 4:
                {
                    DeliverFailedReasonFragment this$0 = (DeliverFailedReasonFragment) target;
                    DeliverFailedReasonFragment.Companion companion = DeliverFailedReasonFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(DeliverAction.DismissDialogAction.INSTANCE);
                    return;
                }
            case 5:
                {
                    TryBiggerSpaceSheet this$0 = (TryBiggerSpaceSheet) this.target;
                    TryBiggerSpaceSheet.Companion companion = TryBiggerSpaceSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.f0();
                    return;
                }
            case 6:
                {
                    SiteGridViewFragment this$0 = (SiteGridViewFragment) target;
                    SiteGridViewFragment.Companion companion = SiteGridViewFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // A new OpenSpaceAction with false as its argument is built on each tap and
                    // sent to the delivery view model, which the grid fragment exposes through
                    // getDeliverParcelViewModel.
                    this$0.getDeliverParcelViewModel().submitAction(new DeliverAction.OpenSpaceAction(false));
                    return;
                }
            case 7:
                {
                    // Below SDK_INT 31 only fine location is requested; from 31 up the same
                    // request adds BLUETOOTH_SCAN and BLUETOOTH_CONNECT. For example, API 30 asks
                    // for one permission and API 33 for three, and the result goes to the
                    // fragment's permissionLauncher callback.
                    BluetoothPermissionsFragment this$0 = (BluetoothPermissionsFragment) target;
                    BluetoothPermissionsFragment.Companion companion = BluetoothPermissionsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Bluetooth scan/connect permissions exist from API 31 on
                    this$0.permissionLauncher.launch(Build.VERSION.SDK_INT < 31 ? new String[]{"android.permission.ACCESS_FINE_LOCATION"}
                            : new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
                    return;
                }
            case 8:
                // Cases 8 to 10 forward the tapped view to static click handlers on epoxy items
                // instead of calling a method on target.
                AssignDetailsEpoxy.onAssignClick((AssignDetailsEpoxy) target, view);
                return;
            case 9:
                PhotoDetailsEpoxy.onPhotoProofClick((PhotoDetailsEpoxy) target, view);
                return;
            case 10:
                SiteDetailsEpoxy.onTakeMeClick((SiteDetailsEpoxy) target, view);
                return;
            case 11:
                {
                    UpForGrabsFragment this$0 = (UpForGrabsFragment) this.target;
                    KProperty<Object>[] properties = UpForGrabsFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(UpForGrabsAction.ConfirmSelection.INSTANCE);
                    return;
                }
            case 12:
                {
                    SyveRelFragment this$0 = (SyveRelFragment) target;
                    KProperty<Object>[] properties = SyveRelFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(SyveRelAction.ConfirmAction.INSTANCE);
                    return;
                }
            case 13:
                {
                    UnassignParcelSheet this$0 = (UnassignParcelSheet) target;
                    KProperty<Object>[] properties = UnassignParcelSheet.propertyReferences;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.f0();
                    return;
                }
            case 14:
                {
                    AppLanguageSelectBottomSheet this$0 = (AppLanguageSelectBottomSheet) this.target;
                    AppLanguageSelectBottomSheet.Companion companion = AppLanguageSelectBottomSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.f0();
                    return;
                }
            case 15:
                {
                    OpenBoxFragment this$0 = (OpenBoxFragment) target;
                    KProperty<Object>[] properties = OpenBoxFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getViewModel().submitAction(OpenBoxEvent.ActionEvent.instance);
                    return;
                }
            case 16:
                {
                    Fragment this$0 = (EnableServicesFragment) target;
                    EnableServicesFragment.Companion companion = EnableServicesFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Starts the system request to turn Bluetooth on with plain startActivity, so
                    // no result comes back to this fragment; the call goes through Z() rather than
                    // through the fragment itself.
                    this$0.Z().startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                    return;
                }
            case 17:
                {
                    SpaceActionsBottomSheet this$0 = (SpaceActionsBottomSheet) target;
                    SpaceActionsBottomSheet.Companion companion = SpaceActionsBottomSheet.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Reports the OPEN_ALL choice through the sheet's own result method instead of
                    // through a view model.
                    this$0.sendSpaceActionResult(SpaceAction.OPEN_ALL);
                    return;
                }
            case 18:
                {
                    UpdateBoxFragment this$0 = (UpdateBoxFragment) this.target;
                    KProperty<Object>[] properties = UpdateBoxFragment.BINDING_PROPERTIES;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The current updateState is read from the view model's state flow and
                    // compared by equals with the UploadStatePaused singleton. Only a paused
                    // upload leads to any action; in every other state the tap does nothing.
                    if (Intrinsics.areEqual(((UpdateBoxViewState) this$0.getViewModel().getStateFlow().getValue()).updateState, UploadState.UploadStatePaused.INSTANCE)) {
                        TokenPlayer tokenPlayer = this$0.tokenPlayer;
                        // tokenPlayer is a late-initialized property. If it has not been set,
                        // Kotlin's helper throws UninitializedPropertyAccessException naming it,
                        // and the throw null after it is never reached.
                        if (tokenPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tokenPlayer");
                            throw null;
                        }
                        tokenPlayer.stopPlayback();
                    }
                    return;
                }
            case 19:
                {
                    // Sends ShowTokenEvent to the UpdateBoxViewModel, read through the fragment's
                    // viewModelLazy field.
                    UpdateBoxFallbackFragment this$0 = (UpdateBoxFallbackFragment) target;
                    UpdateBoxFallbackFragment.Companion companion = UpdateBoxFallbackFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ((UpdateBoxViewModel) this$0.viewModelLazy.getValue()).submitAction(UpdateBoxEvent.ShowTokenEvent.INSTANCE);
                    return;
                }

            default:
                {
                    // Catch-all for ids outside 0 to 19, such as 20: target is cast to
                    // TurnOnServicesFragment and the same Bluetooth enable request as case 16 is
                    // started.
                    Fragment this$0 = (TurnOnServicesFragment) target;
                    TurnOnServicesFragment.Companion companion = TurnOnServicesFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.Z().startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                    return;
                }

        }
    }
}
