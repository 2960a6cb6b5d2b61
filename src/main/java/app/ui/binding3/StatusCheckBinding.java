/*
 * Binds a status row with a checkbox and status text into final typed fields. bind also requires a
 * divider child, which it does not keep. It throws on the first missing ID, then casts the root to
 * ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class StatusCheckBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from check_box, which is a different ID from the checkbox ID used by the card
     * bindings.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView statusText;

    /**
     * Stores references without checks.
     */
    public StatusCheckBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up check_box, divider and then tv_status. If divider and tv_status are both missing,
     * the message names divider.
     */
    @NonNull
    public static StatusCheckBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = FragmentNavigation.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The divider must exist, or bind throws, even though the instance does not expose it.
            id = R.id.divider;
            View divider = FragmentNavigation.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = FragmentNavigation.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // A non-ConstraintLayout root raises ClassCastException here.
            return new StatusCheckBinding((ConstraintLayout) rootView, checkBox, statusText);
        }
        // The message names the ID whose lookup failed, in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
