/*
 * Binds a photo-proof viewer screen: a close button and a zoomable TouchImageView under a
 * ConstraintLayout root. bind checks four ids in turn, including content_container and tv_title,
 * and throws a NullPointerException that names the first missing one. Only the close button and
 * the image reach the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ortiz.touchview.TouchImageView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class PhotoProofBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TouchImageView photoProof;

  public PhotoProofBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull TouchImageView photoProof) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.photoProof = photoProof;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoProofBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing id in place; if iv_photo_proof is
    // absent, the message names it even though content_container and iv_close_button were found.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = FragmentNavigation.findChildView(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView closeButton = FragmentNavigation.findChildView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_photo_proof;
      TouchImageView photoProof = FragmentNavigation.findChildView(rootView, id);
      if (photoProof == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other layout type.
      return new PhotoProofBinding2((ConstraintLayout) rootView, closeButton, photoProof);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
