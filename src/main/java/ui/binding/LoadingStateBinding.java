/*
 * Binds a loading or error state layout with a ConstraintLayout root, keeping only the progress
 * indicator and the error text. bind also requires a Lottie animation view, a description and a
 * title to be present, but does not store them. The first of the five ids whose lookup returns
 * null is reported in a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView tvErrorMessage;

  public LoadingStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_graphic is cast to LottieAnimationView. A view of another type under that id would
      // throw ClassCastException here rather than the missing-view error.
      id = R.id.iv_graphic;
      LottieAnimationView ivGraphic = (LottieAnimationView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed.
      return new LoadingStateBinding((ConstraintLayout) rootView, loadingIndicator,
          tvErrorMessage);
    }
    // Reports only the first missing id in lookup order. If both iv_graphic and tv_title are
    // absent, iv_graphic is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
