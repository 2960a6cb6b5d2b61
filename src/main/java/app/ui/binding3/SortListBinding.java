/*
 * Binds a sort sheet's close icon and sort option container into final typed fields. bind requires
 * both of these and a content container. It throws, naming the first missing ID, before it casts
 * the root to ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class SortListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeButton;

    /**
     * Filled from the sortContainer ID, not from content_container.
     */
    @NonNull
    public final LinearLayout sortContainer;

    /**
     * Stores references without checks. Non-null values come only from bind.
     */
    public SortListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeButton,
            @NonNull LinearLayout sortContainer) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.sortContainer = sortContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up content_container, iv_close_button and then sortContainer. If all three are absent,
     * content_container is named.
     */
    @NonNull
    public static SortListBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            // content_container must be present for bind to succeed, even though no field keeps
            // it.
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

            id = R.id.sortContainer;
            LinearLayout sortContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (sortContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new SortListBinding((ConstraintLayout) rootView, closeButton, sortContainer);
        }
        // Builds the error text from the resource name of the last ID that was tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
