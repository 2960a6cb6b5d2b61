/*
 * Binds a filter sheet's apply and reset buttons, option container and close icon into final typed
 * fields, with bind as the only way to create one from a view. bind requires every looked-up
 * child, including a content container and a title text that no field keeps. It throws, naming the
 * first ID that is missing, before it casts the root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class FilterSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final Button resetButton;

    /**
     * Filled from filter_options_container, not from content_container, which bind also requires.
     */
    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final ImageView closeButton;

    /**
     * Stores the arguments without checks. Only bind ensures they are non-null.
     */
    public FilterSheetBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button applyButton, @NonNull Button resetButton,
            @NonNull LinearLayout optionsContainer, @NonNull ImageView closeButton) {
        this.rootLayout = rootLayout;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.optionsContainer = optionsContainer;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Checks IDs in the order btn_apply, btn_reset, content_container, filter_options_container,
     * iv_close_button, tv_title. The first one absent is the one reported.
     */
    @NonNull
    public static FilterSheetBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.btn_apply;
            Button applyButton = FragmentNavigation.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            Button resetButton = FragmentNavigation.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.filter_options_container;
            LinearLayout optionsContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }

            id = R.id.iv_close_button;
            ImageView closeButton = FragmentNavigation.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The layout must contain tv_title, or binding fails, even though the result does not
            // expose it.
            id = R.id.tv_title;
            TextView titleText = FragmentNavigation.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. That is checked
            // only after all the lookups succeed.
            return new FilterSheetBinding((ConstraintLayout) rootView, applyButton, resetButton,
                    optionsContainer, closeButton);
        }
        // id is the ID whose lookup just returned null. It is turned into its package:id/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
