/*
 * Binds a result dialog layout with a ConstraintLayout root: negative, positive and try-again
 * buttons, a Lottie graphic and a title. bind checks six ids in order, including a subtitle text
 * that is required but not stored. It throws a NullPointerException naming the first missing one.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final LottieAnimationView ivGraphic;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three Button parameters share a type. Their order in the call from bind is what puts
   * negative, positive and try-again on the right fields.
   */
  public ResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull Button btnTryAgain,
      @NonNull LottieAnimationView ivGraphic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnTryAgain = btnTryAgain;
    this.ivGraphic = ivGraphic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the failing one is still known after the break.
    int id;
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_graphic;
      LottieAnimationView ivGraphic = (LottieAnimationView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      // The subtitle must be present for bind to succeed, yet it is not passed to the constructor,
      // so the binding does not expose it.
      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root of another type throws
      // ClassCastException.
      return new ResultDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          btnTryAgain, ivGraphic, tvTitle);
    }
    // For example, a layout lacking btn_try_again passes the first two lookups and is reported as
    // missing btn_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
