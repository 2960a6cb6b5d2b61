/*
 * Binds a card layout with a checkbox, site image, name, owner, location, box position and type
 * badge into final typed fields. There is no inflate method: the caller inflates the layout and
 * passes its root to bind. bind looks up every listed child in order, including a barrier, an info
 * layout and a separator that no field keeps. It then builds the instance, or it throws, naming
 * the first ID that is missing. Apart from the box position text, the structure matches
 * SiteCardBinding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class BoxCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Taken from the checkbox ID. The parameter is spelled checkBox, but the field is checkbox.
     */
    @NonNull
    public final CheckBox checkbox;

    /**
     * Filled from cl_main_card, a ConstraintLayout nested inside the root. It is a separate view
     * from rootLayout.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView ivSiteImage;

    /**
     * Comes from tv_box_position. This view is the only one that BoxCardBinding requires and
     * SiteCardBinding does not.
     */
    @NonNull
    public final TextView tvBoxPosition;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView nameText;

    /**
     * Filled from the tv_owner_name ID.
     */
    @NonNull
    public final TextView ownerText;

    @NonNull
    public final TextView tvTypeBadge;

    /**
     * Assigns the arguments by position. Four of them are TextViews, so swapping two of them still
     * compiles but points a field at the wrong view.
     */
    public BoxCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox checkBox, @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView siteImage, @NonNull TextView boxPositionText,
            @NonNull TextView locationText, @NonNull TextView nameText, @NonNull TextView ownerText,
            @NonNull TextView typeBadgeText) {
        this.rootLayout = rootLayout;
        this.checkbox = checkBox;
        this.cardLayout = cardLayout;
        this.ivSiteImage = siteImage;
        this.tvBoxPosition = boxPositionText;
        this.locationText = locationText;
        this.nameText = nameText;
        this.ownerText = ownerText;
        this.tvTypeBadge = typeBadgeText;
    }

    /**
     * Returns the root that bind cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The first null lookup in the order below ends the search. For example, if the layout lacks
     * both separator and tv_name, the message names separator.
     */
    @NonNull
    public static BoxCardBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            // The barrier, ll_info and separator must be present for bind to succeed, even though
            // no field keeps them.
            id = R.id.barrier;
            Barrier barrier = FragmentNavigation.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkBox = FragmentNavigation.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.cl_main_card;
            ConstraintLayout cardLayout = FragmentNavigation.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.iv_site_image;
            ImageView siteImage = FragmentNavigation.findChildViewById(rootView, id);
            if (siteImage == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = FragmentNavigation.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = FragmentNavigation.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_box_position;
            TextView boxPositionText = FragmentNavigation.findChildViewById(rootView, id);
            if (boxPositionText == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView locationText = FragmentNavigation.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = FragmentNavigation.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_owner_name;
            TextView ownerText = FragmentNavigation.findChildViewById(rootView, id);
            if (ownerText == null) {
                break missingId;
            }

            id = R.id.tv_type_badge;
            TextView typeBadgeText = FragmentNavigation.findChildViewById(rootView, id);
            if (typeBadgeText == null) {
                break missingId;
            }

            // The argument order must follow the constructor parameters, not the lookup order. The
            // cast throws ClassCastException if the root is not a ConstraintLayout.
            return new BoxCardBinding((ConstraintLayout) rootView, checkBox, cardLayout, siteImage,
                    boxPositionText, locationText, nameText, ownerText, typeBadgeText);
        }
        // Reached only after a break, with id holding the ID that returned null. The local String
        // shares the label's name, which Java allows because labels use a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
