/*
 * Wraps an inflated address-details layout with a ConstraintLayout root and exposes seven of its
 * views as final fields. The static bind method looks up nine child IDs in a fixed order and stops
 * at the first one it cannot find. In that case it throws a NullPointerException that names the
 * ID. Only when every lookup succeeds does it build the binding through the constructor, and
 * getRoot hands the root back to the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class AddressDetailsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button detailsButton;
    @NonNull
    public final Button takeMeButton;
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView site;
    @NonNull
    public final TextView space;
    @NonNull
    public final TextView spaceText;

    /**
     * Stores the given views exactly as passed and checks nothing, so a caller that skips bind
     * must pass views that really belong to root.
     */
    public AddressDetailsBinding(@NonNull ConstraintLayout root,
        @NonNull Button btnDetails, @NonNull Button btnTakeMe,
        @NonNull TextView address, @NonNull TextView site, @NonNull TextView space,
        @NonNull TextView spaceText) {
        this.root = root;
        this.detailsButton = btnDetails;
        this.takeMeButton = btnTakeMe;
        this.address = address;
        this.site = site;
        this.space = space;
        this.spaceText = spaceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The labeled block lets any failed lookup jump past the return to the shared throw, with id
     * still holding the ID that failed. id needs no initial value because every break comes after
     * an assignment to it.
     */
    public static AddressDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_details;
            Button btnDetails = FragmentNavigation.findChildViewById(rootView, id);
            if (btnDetails == null) {
                break missingId;
            }

            id = R.id.btn_take_me;
            Button btnTakeMe = FragmentNavigation.findChildViewById(rootView, id);
            if (btnTakeMe == null) {
                break missingId;
            }

            // The divider, tv_address_text and tv_site_text are presence checks only: bind throws
            // without them, but no field holds them.
            id = R.id.center_divider;
            View centerDivider = FragmentNavigation.findChildViewById(rootView, id);
            if (centerDivider == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView address = FragmentNavigation.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.tv_address_text;
            TextView addressText = FragmentNavigation.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.tv_site;
            TextView site = FragmentNavigation.findChildViewById(rootView, id);
            if (site == null) {
                break missingId;
            }

            id = R.id.tv_site_text;
            TextView siteText = FragmentNavigation.findChildViewById(rootView, id);
            if (siteText == null) {
                break missingId;
            }

            id = R.id.tv_space;
            TextView space = FragmentNavigation.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_space_text;
            TextView spaceText = FragmentNavigation.findChildViewById(rootView, id);
            if (spaceText == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException when the layout root is not a
            // ConstraintLayout.
            return new AddressDetailsBinding((ConstraintLayout) rootView, btnDetails, btnTakeMe,
                address, site, space, spaceText);
        }
        // Example: if tv_site is the first ID not found, id equals R.id.tv_site here and the
        // message ends with a name of the form package:id/tv_site.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
