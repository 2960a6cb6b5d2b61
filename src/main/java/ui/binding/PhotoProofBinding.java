/*
 * Binds a photo-proof layout with a ConstraintLayout root and keeps the proof image and a
 * full-size text view. bind needs three child IDs and throws a NullPointerException naming the
 * first one it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class PhotoProofBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView photoProof;
    /**
     * Filled from tv_btn_full_size; the constructor takes it under the name fullSizeBtn.
     */
    @NonNull
    public final TextView fullSizeButton;

    public PhotoProofBinding(@NonNull ConstraintLayout root, @NonNull ImageView photoProof,
        @NonNull TextView fullSizeBtn) {
        this.root = root;
        this.photoProof = photoProof;
        this.fullSizeButton = fullSizeBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static PhotoProofBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_photo_proof;
            ImageView ivPhotoProof = FragmentNavigation.findChildViewById(rootView, id);
            if (ivPhotoProof == null) {
                break missingId;
            }

            id = R.id.tv_btn_full_size;
            TextView tvFullSize = FragmentNavigation.findChildViewById(rootView, id);
            if (tvFullSize == null) {
                break missingId;
            }

            // The title must be present for bind to succeed, but it is not passed to the
            // constructor.
            id = R.id.tv_title;
            TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new PhotoProofBinding((ConstraintLayout) rootView, ivPhotoProof, tvFullSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
