/*
 * Binds a view with a ConstraintLayout root to a single ImageView found under iv_details. bind
 * throws a NullPointerException naming iv_details when it is absent, and getRoot returns the given
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class ImageDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivDetails;

    public ImageDetailsBinding(
            ConstraintLayout rootView,
            ImageView ivDetails) {
        this.rootView = rootView;
        this.ivDetails = ivDetails;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageDetailsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_details;
            ImageView ivDetails = (ImageView) FragmentNavigation.findChildViewById(rootView, R.id.iv_details);
            // No break is needed: when the lookup is null the labelled block simply ends, and
            // control reaches the error path with id already set to R.id.iv_details.
            if (ivDetails != null) {
                return new ImageDetailsBinding((ConstraintLayout) rootView, ivDetails);
            }
        }
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
