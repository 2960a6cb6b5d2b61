/*
 * Binds a retry layout with a ConstraintLayout root and exposes only its try-again button. bind
 * still requires a description text and a title text to be present. It names the first of the
 * three ids that is missing in a NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class RetryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  public RetryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_try_again;
      Button btnTryAgain = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // These two texts decide whether bind succeeds but are dropped afterwards. A layout without
      // tv_description fails here even though the button was found.
      id = R.id.tv_description;
      TextView tvDescription = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type throws
      // ClassCastException.
      return new RetryBinding((ConstraintLayout) rootView, btnTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
