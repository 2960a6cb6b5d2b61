/*
 * Binds a site card into final typed fields: a checkbox, an inner card layout, the image, and
 * name, owner, location and type badge texts. bind is the only factory here, so the caller must
 * inflate the layout first. bind looks up each required child in order. That includes a barrier,
 * ll_info and a separator, which no field keeps. It throws on the first one missing, then casts
 * the root to ConstraintLayout. Unlike BoxCardBinding, it neither requires nor exposes
 * tv_box_position.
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

public final class SiteCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from the checkbox ID as an android.widget.CheckBox.
     */
    @NonNull
    public final CheckBox checkbox;

    /**
     * Filled from cl_main_card, which is separate from the root layout.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView ivSiteImage;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView nameText;

    /**
     * Taken from the tv_owner_name ID.
     */
    @NonNull
    public final TextView ownerText;

    @NonNull
    public final TextView tvTypeBadge;

    /**
     * Four of the parameters are TextViews, so their order at the call site is the only thing that
     * ties each one to the right field.
     */
    public SiteCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox checkBox, @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView siteImage, @NonNull TextView locationText, @NonNull TextView nameText,
            @NonNull TextView ownerText, @NonNull TextView typeBadgeText) {
        this.rootLayout = rootLayout;
        this.checkbox = checkBox;
        this.cardLayout = cardLayout;
        this.ivSiteImage = siteImage;
        this.locationText = locationText;
        this.nameText = nameText;
        this.ownerText = ownerText;
        this.tvTypeBadge = typeBadgeText;
    }

    /**
     * Returns the same ConstraintLayout that bind cast.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The search stops at the first null result. For example, a layout without iv_site_image or
     * tv_name reports iv_site_image, because it is checked earlier.
     */
    @NonNull
    public static SiteCardBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            // The barrier, ll_info and separator must all exist, or bind throws, even though no
            // field keeps them.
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

            // The root cast happens after the lookups, so a wrong root type surfaces as
            // ClassCastException only when every child is present.
            return new SiteCardBinding((ConstraintLayout) rootView, checkBox, cardLayout,
                    siteImage, locationText, nameText, ownerText, typeBadgeText);
        }
        // id is the ID of the failed lookup, and getResourceName gives its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
