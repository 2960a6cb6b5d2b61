/*
 * Binds an update-finished screen with a LinearLayout root, a finish button and an update-name
 * text. bind checks four children in order and throws a NullPointerException naming the first ID
 * that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import me.direct4.business.R;

import util.FragmentNavigation;

public final class UpdateFinishedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final TextView tvUpdateName;

  public UpdateFinishedBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull TextView tvUpdateName) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.tvUpdateName = tvUpdateName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateFinishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // iv_placeholder, a Lottie animation view, and tv_title must be present for bind to succeed,
      // but the binding keeps neither of them.
      id = R.id.iv_placeholder;
      LottieAnimationView ivPlaceholder =
          (LottieAnimationView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_name;
      TextView tvUpdateName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvUpdateName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new UpdateFinishedBinding((LinearLayout) rootView, btnFinish, tvUpdateName);
    }
    // This is reached only through a break, while id still holds the lookup that returned null.
    // For example, a missing tv_update_name gives a message ending in id/tv_update_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
