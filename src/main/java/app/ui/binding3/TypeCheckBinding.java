/*
 * Binds a type row with a checkbox, divider and type text into final typed fields. bind looks up
 * all three in order and throws on the first missing one. Otherwise it casts the root to
 * ConstraintLayout and builds the instance. Unlike StatusCheckBinding, it exposes the divider.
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

public final class TypeCheckBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from check_box as an android.widget.CheckBox.
     */
    @NonNull
    public final CheckBox checkBox;

    /**
     * Kept as a plain View, so any view type under the divider ID is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView typeText;

    /**
     * Stores arguments as given, without checks.
     */
    public TypeCheckBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull View divider, @NonNull TextView typeText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.divider = divider;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up check_box, divider and tv_type. A layout missing both check_box and tv_type reports
     * check_box.
     */
    @NonNull
    public static TypeCheckBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = FragmentNavigation.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = FragmentNavigation.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView typeText = FragmentNavigation.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout raises ClassCastException here.
            return new TypeCheckBinding((ConstraintLayout) rootView, checkBox, divider, typeText);
        }
        // id is the ID that returned null, converted to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
