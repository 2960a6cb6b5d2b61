/*
 * Binds a status selection sheet into final typed fields: a three-state select-all checkbox, its
 * label, a close icon and a status container. bind also requires a content container that no field
 * keeps. It throws, naming the first missing ID, and otherwise casts the root to ConstraintLayout
 * and builds the instance.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class StatusSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A CheckBox3 from cb_select_all. A plain CheckBox under that ID fails the typed assignment in
     * bind.
     */
    @NonNull
    public final CheckBox3 selectAllCheckBox;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout selectAllLabel;

    /**
     * Filled from the statusContainer ID.
     */
    @NonNull
    public final LinearLayout statusContainer;

    /**
     * Assigns the arguments positionally. selectAllLabel and statusContainer are both
     * LinearLayouts, so swapping them at the call site compiles silently.
     */
    public StatusSelectBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox3 selectAllCheckBox, @NonNull ImageView closeButton,
            @NonNull LinearLayout selectAllLabel, @NonNull LinearLayout statusContainer) {
        this.rootLayout = rootLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.closeButton = closeButton;
        this.selectAllLabel = selectAllLabel;
        this.statusContainer = statusContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The order is cb_select_all, content_container, iv_close_button, select_all_label,
     * statusContainer. The earliest absent ID is reported.
     */
    @NonNull
    public static StatusSelectBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.cb_select_all;
            CheckBox3 selectAllCheckBox = FragmentNavigation.findChildViewById(rootView, id);
            if (selectAllCheckBox == null) {
                break missingId;
            }

            // content_container must be present, though it is not passed to the constructor.
            id = R.id.content_container;
            LinearLayout contentContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.iv_close_button;
            ImageView closeButton = FragmentNavigation.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.select_all_label;
            LinearLayout selectAllLabel = FragmentNavigation.findChildViewById(rootView, id);
            if (selectAllLabel == null) {
                break missingId;
            }

            id = R.id.statusContainer;
            LinearLayout statusContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (statusContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs
            // only after all lookups succeed.
            return new StatusSelectBinding((ConstraintLayout) rootView, selectAllCheckBox,
                    closeButton, selectAllLabel, statusContainer);
        }
        // id holds the failed lookup's ID, which is converted to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
