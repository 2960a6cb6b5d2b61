/*
 * Binds one sort option row into final typed fields: a divider, a radio button and its label text.
 * The caller inflates the row and passes its root to bind. bind checks each child in order and
 * throws on the first missing one, or it casts the root and builds the instance.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class SortOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Kept as a plain View, so any view type under the divider ID satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView sortText;

    /**
     * Assigns arguments by position without checks.
     */
    public SortOptionBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
            @NonNull RadioButton radioButton, @NonNull TextView sortText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.radioButton = radioButton;
        this.sortText = sortText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The order is divider, radioButton, tv_sort. If both radioButton and tv_sort are absent,
     * radioButton is reported.
     */
    @NonNull
    public static SortOptionBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.divider;
            View divider = FragmentNavigation.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = FragmentNavigation.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.tv_sort;
            TextView sortText = FragmentNavigation.findChildViewById(rootView, id);
            if (sortText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new SortOptionBinding((ConstraintLayout) rootView, divider, radioButton,
                    sortText);
        }
        // id holds the ID that returned null when control broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
