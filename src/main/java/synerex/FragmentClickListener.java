/*
 * Routes a click to one of eighteen branches, cases 0 to 16 plus a default, chosen by the
 * clickType stored at construction. Each branch casts the stored target to the type it expects.
 * Most branches submit a singleton action or event to the target's view model. Others launch a
 * permission request, open a system settings page, call a method on the target, or pass the
 * clicked view to a static handler on an epoxy class. clickType and target must agree: a
 * mismatched pair shows up only as a ClassCastException when the view is clicked.
 */
package synerex;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.z_2;

import app.boxupdate.UpdateBoxEvent;
import syverel.SyveRelAction;
import app.deliver.confirm.DeliverScanConfirmationCodeFragment;
import deliver.ui.DeliverFailedReasonFragment;
import deliver.ui.DeliverNoOtherBoxFragment;
import parcel.deliver.state.DeliverAction;
import types.core.k_2;
import location.LocationSettingsFragment;
import me.direct4.business.parcel.deliver.DeliverParcelViewModel;
import me.direct4.business.parcel.details.items.PhotoDetailsEpoxy;
import me.direct4.business.parcel.details.items.TimeDetailsEpoxy;
import me.direct4.business.parcel.reservationtime.SyveRelFragment;
import me.direct4.business.parcel.unassign.UnassignParcelSheet;
import me.direct4.business.settings.language.LanguageSelectionEpoxyHolder;
import me.direct4.business.sites.update.UpdateBoxFragment;
import nearby.NearbyPermissionsFragment;
import gardatix.GardaTixSheet;
import app.deliver.DeliverConfirmParcelInsideFragment;
import permissions.BluetoothPermissionsFragment;
import app.deliver.proof.DeliverProofPhotoFragment;
import app.delivery.grid.SiteGridViewFragment;
import sites.spaces.SpaceAction;
import sites.spaces.SpaceActionsBottomSheet;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Typed as Object so one class can serve every branch; nothing checks it against clickType
     * until the cast on click.
     */
    public final Object target;

    public final int clickType;

    /**
     * The arguments come as (clickType, target), the reverse of the (fragment, type) order used by
     * the dashboard listeners.
     */
    public FragmentClickListener(int clickType, Object target) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 16 each have a case; any other value, negative ones included, takes the
        // default nearby-permissions branch.
        switch (this.clickType) {
            case 0: {
                SyneRexFragment fragment = (SyneRexFragment) this.target;
                SyneRexFragment.Companion companion = SyneRexFragment.Companion;
                // Each fragment branch checks the cast target for null and throws before using it.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().submitAction(DeliverAction.ShowPermissionAction.INSTANCE);
                return;
            }
            case 1: {
                DeliverScanConfirmationCodeFragment fragment = (DeliverScanConfirmationCodeFragment) this.target;
                DeliverScanConfirmationCodeFragment.Companion companion = DeliverScanConfirmationCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String permission = "android.permission.CAMERA";
                // The camera permission request always launches first. When M is set and its K()
                // returns true, the click stops there; in every other case it also opens this
                // app's details page in system settings.
                fragment.permissionLauncher.a(permission);
                if (fragment.M != null) {
                    z_2 manager = fragment.M;

                    if (manager.K()) {
                        return;
                    }
                }

                Context viewContext = fragment.Z();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                String URI_SCHEME = "package";
                // Builds a package: URI from the package name of the Context returned by Z(), with
                // no fragment part; the details-settings intent uses it as its data.
                Uri uri = Uri.fromParts(URI_SCHEME, viewContext.getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue(uri, "fromParts(\"package\", context.packageName, null)");
                intent.setData(uri);
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                DeliverConfirmParcelInsideFragment fragment = (DeliverConfirmParcelInsideFragment) this.target;
                DeliverConfirmParcelInsideFragment.Companion companion = DeliverConfirmParcelInsideFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DeliverAction action = DeliverAction.ConfirmParcelInsideAction.INSTANCE;
                fragment.getViewModel().submitAction(action);
                return;
            }
            case 3: {
                DeliverFailedReasonFragment fragment = (DeliverFailedReasonFragment) this.target;
                DeliverFailedReasonFragment.Companion companion = DeliverFailedReasonFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same ShowPermissionAction as case 0, sent to a different fragment's view model.
                DeliverAction action = DeliverAction.ShowPermissionAction.INSTANCE;
                fragment.getViewModel().submitAction(action);
                return;
            }
            case 4: {
                DeliverNoOtherBoxFragment fragment = (DeliverNoOtherBoxFragment) this.target;
                DeliverNoOtherBoxFragment.Companion companion = DeliverNoOtherBoxFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DeliverAction action = DeliverAction.ShowSyneRexAction.INSTANCE;
                ((DeliverParcelViewModel) fragment.viewModel.getValue()).submitAction(action);
                return;
            }
            case 5: {
                SiteGridViewFragment fragment = (SiteGridViewFragment) this.target;
                SiteGridViewFragment.Companion companion = SiteGridViewFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DeliverAction action = DeliverAction.ShowPermissionAction.INSTANCE;
                // Uses the fragment's deliver-parcel model rather than a getViewModel() call as in
                // the other cases.
                fragment.getDeliverParcelViewModel().submitAction(action);
                return;
            }
            case 6: {
                LocationSettingsFragment fragment = (LocationSettingsFragment) this.target;
                LocationSettingsFragment.Companion companion = LocationSettingsFragment.companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(intent);
                return;
            }
            case 7: {
                DeliverProofPhotoFragment fragment = (DeliverProofPhotoFragment) this.target;
                DeliverProofPhotoFragment.Companion companion = DeliverProofPhotoFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks the proof-photo model to retry its load; no state is read here first.
                DeliverAction action = DeliverAction.RetryLoadAction.INSTANCE;
                fragment.getViewModel().submitAction(action);
                return;
            }
            case 8: {
                GardaTixSheet fragment = (GardaTixSheet) this.target;
                GardaTixSheet.Companion companion = GardaTixSheet.factory;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 8 and 12 both end in the target's own f0(), with no action object.
                fragment.f0();
                return;
            }
            case 9: {
                // Cases 9, 10 and 13 pass the target and the clicked view to a static handler.
                // There the target is the epoxy model or holder, and no null check is made in this
                // class.
                PhotoDetailsEpoxy.onPhotoClick((PhotoDetailsEpoxy) this.target, view);
                return;
            }
            case 10: {
                TimeDetailsEpoxy.onTimeClick((TimeDetailsEpoxy) this.target, view);
                return;
            }
            case 11: {
                SyveRelFragment fragment = (SyveRelFragment) this.target;
                k_2<Object>[] properties = SyveRelFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SyveRelAction action = SyveRelAction.CloseAction.INSTANCE;
                fragment.getViewModel().submitAction(action);
                return;
            }
            case 12: {
                UnassignParcelSheet fragment = (UnassignParcelSheet) this.target;
                k_2<Object>[] properties = UnassignParcelSheet.propertyReferences;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.f0();
                return;
            }
            case 13: {
                LanguageSelectionEpoxyHolder.onBindClick((LanguageSelectionEpoxyHolder) this.target, view);
                return;
            }
            case 14: {
                BluetoothPermissionsFragment fragment = (BluetoothPermissionsFragment) this.target;
                BluetoothPermissionsFragment.Companion companion = BluetoothPermissionsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Bluetooth scan/connect permissions only exist from API 31 on
                String[] permissions;
                // Below API 31 the launcher gets one permission, otherwise three; for example,
                // SDK_INT 30 requests only fine location, while 33 adds scan and connect.
                if (Build.VERSION.SDK_INT < 31)
                    permissions = new String[] { "android.permission.ACCESS_FINE_LOCATION" };
                else
                    permissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" };

                fragment.permissionLauncher.a(permissions);
                return;
            }
            case 15: {
                SpaceActionsBottomSheet fragment = (SpaceActionsBottomSheet) this.target;
                SpaceActionsBottomSheet.Companion companion = SpaceActionsBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reports the OPEN choice through the sheet's own result method rather than a view
                // model.
                fragment.sendSpaceActionResult(SpaceAction.OPEN);
                return;
            }
            case 16: {
                UpdateBoxFragment fragment = (UpdateBoxFragment) this.target;
                k_2<Object>[] properties = UpdateBoxFragment.BINDING_PROPERTIES;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().submitAction(UpdateBoxEvent.ButtonClicked.INSTANCE);
                return;
            }
            default: {
                // Builds the same permission list as case 14, but hands it to
                // requestPermissionLauncher on another fragment type. The two lists are separate,
                // so changing one leaves the other as it is.
                NearbyPermissionsFragment fragment = (NearbyPermissionsFragment) this.target;
                NearbyPermissionsFragment.Companion companion = NearbyPermissionsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Bluetooth scan/connect permissions only exist from API 31 on
                String[] permissions;
                if (Build.VERSION.SDK_INT < 31)
                    permissions = new String[] { "android.permission.ACCESS_FINE_LOCATION" };
                else
                    permissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" };

                // The only branch that falls off the end instead of returning.
                fragment.requestPermissionLauncher.a(permissions);
            }
        }
    }
}
