/*
 * Binds a dialog layout that shows a graphic. bind looks up the positive button, the back and
 * close icons, the animation view and the title in that order, and throws naming the first absent
 * ID. Otherwise it builds the binding on a ConstraintLayout root. The graphic and the title only
 * have to exist; they are not kept in fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class GraphicDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * The constructor takes positiveButton before backButton and closeButton, unlike the field
   * order, so arguments must follow this signature.
   */
  public GraphicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button positiveButton, @NonNull ImageView backButton,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_positive;
      Button positiveButton = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView backButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_graphic;
      // iv_graphic must be a LottieAnimationView; a different view type under this ID fails the
      // cast rather than reaching the missing-view error.
      LottieAnimationView ivGraphic = (LottieAnimationView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though every child was
      // found.
      return new GraphicDialogBinding((ConstraintLayout) rootView, positiveButton, backButton,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
