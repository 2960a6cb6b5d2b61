/*
 * Binds a layout with a ConstraintLayout root to typed fields for three rows, each made of a
 * Button and a TextView. bind looks up every required child in a fixed order, stops at the first
 * absent one, and otherwise builds the holder; getRoot returns the root the holder was built from.
 * Five of the looked-up views (three barriers, tv_desc and tv_title) must be present for bind to
 * succeed, but they are not kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor accepts whatever views it is given without checks; bind is the path here that
 * guarantees every field is non-null.
 */
public final class BluetoothPermissionBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btnEnableBluetooth;
    public final Button btnEnableLocation;
    public final Button btnGrantPermissions;
    public final TextView tvEnableBluetooth;
    public final TextView tvEnableLocation;
    public final TextView tvGrantPermissions;

    public BluetoothPermissionBinding(
            ConstraintLayout rootView,
            Button btnEnableBluetooth,
            Button btnEnableLocation,
            Button btnGrantPermissions,
            TextView tvEnableBluetooth,
            TextView tvEnableLocation,
            TextView tvGrantPermissions
    ) {
        this.rootView = rootView;
        this.btnEnableBluetooth = btnEnableBluetooth;
        this.btnEnableLocation = btnEnableLocation;
        this.btnGrantPermissions = btnGrantPermissions;
        this.tvEnableBluetooth = tvEnableBluetooth;
        this.tvEnableLocation = tvEnableLocation;
        this.tvGrantPermissions = tvGrantPermissions;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BluetoothPermissionBinding bind(View rootView) {
        // id is updated just before each lookup, so when a lookup returns null the exception below
        // names exactly that view. For example, if the first two barriers exist but
        // barrier_grant_permissions is missing, id holds R.id.barrier_grant_permissions when the
        // chain falls through.
        int id = R.id.barrier_enable_bluetooth;
        // Barriers are checked only for presence; each result is dropped once the check passes.
        Barrier barrierEnableBluetooth = ViewBindings.findChildViewById(rootView, R.id.barrier_enable_bluetooth);
        if (barrierEnableBluetooth != null) {
            id = R.id.barrier_enable_location;
            Barrier barrierEnableLocation = ViewBindings.findChildViewById(rootView, R.id.barrier_enable_location);
            if (barrierEnableLocation != null) {
                id = R.id.barrier_grant_permissions;
                Barrier barrierGrantPermissions = ViewBindings.findChildViewById(rootView, R.id.barrier_grant_permissions);
                if (barrierGrantPermissions != null) {
                    id = R.id.btn_enable_bluetooth;
                    Button btnEnableBluetooth = ViewBindings.findChildViewById(rootView, R.id.btn_enable_bluetooth);
                    if (btnEnableBluetooth != null) {
                        id = R.id.btn_enable_location;
                        Button btnEnableLocation = ViewBindings.findChildViewById(rootView, R.id.btn_enable_location);
                        if (btnEnableLocation != null) {
                            id = R.id.btn_grant_permissions;
                            Button btnGrantPermissions = ViewBindings.findChildViewById(rootView, R.id.btn_grant_permissions);
                            if (btnGrantPermissions != null) {
                                // tv_desc is required here even though the binding exposes no
                                // field for it.
                                id = R.id.tv_desc;
                                TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                                if (tvDesc != null) {
                                    id = R.id.tv_enable_bluetooth;
                                    TextView tvEnableBluetooth = ViewBindings.findChildViewById(rootView, R.id.tv_enable_bluetooth);
                                    if (tvEnableBluetooth != null) {
                                        id = R.id.tv_enable_location;
                                        TextView tvEnableLocation = ViewBindings.findChildViewById(rootView, R.id.tv_enable_location);
                                        if (tvEnableLocation != null) {
                                            id = R.id.tv_grant_permissions;
                                            TextView tvGrantPermissions = ViewBindings.findChildViewById(rootView, R.id.tv_grant_permissions);
                                            if (tvGrantPermissions != null) {
                                                // tv_title is the last lookup; it is also required
                                                // but not stored.
                                                id = R.id.tv_title;
                                                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    // The root is cast without a check, so a root that
                                                    // is not a ConstraintLayout throws
                                                    // ClassCastException even after all children were
                                                    // found.
                                                    return new BluetoothPermissionBinding(
                                                            (ConstraintLayout) rootView,
                                                            btnEnableBluetooth,
                                                            btnEnableLocation,
                                                            btnGrantPermissions,
                                                            tvEnableBluetooth,
                                                            tvEnableLocation,
                                                            tvGrantPermissions
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the id into its
        // resource name for the message, and a NullPointerException is thrown instead of returning
        // a partial binding.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
