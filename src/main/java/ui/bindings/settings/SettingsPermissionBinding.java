/*
 * Binds a settings layout with a LinearLayout root and one required permission button; bind fails
 * with a NullPointerException naming btn_settings_permission if the button is not found.
 */
package ui.bindings.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button permissionButton;

    public SettingsPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button permissionButton) {
        this.rootView = rootView;
        this.permissionButton = permissionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives the lookup one failure exit, which turns the recorded ID into a
        // readable resource name.
        missingId:
        {
            Button permissionButton = ViewBindings.findChildViewById(rootView, R.id.btn_settings_permission);
            if (permissionButton == null) {
                id = R.id.btn_settings_permission;
                break missingId;
            }

            // The cast assumes a LinearLayout root; another root type throws ClassCastException.
            return new SettingsPermissionBinding((LinearLayout) rootView, permissionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
