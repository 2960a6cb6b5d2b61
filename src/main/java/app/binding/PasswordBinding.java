/*
 * Binds a password prompt layout. bind resolves nine views by ID in a fixed order and throws a
 * NullPointerException with the resource name of the first one absent. It then keeps the positive
 * button, the password field and its layout, the close icon and the error message view with the
 * ConstraintLayout root. The frame around the error message, the graphic, the message text and the
 * title must exist but are not stored. Two views use the app's ExtendedButton and ErrorMessageView
 * classes, so the layout must declare those exact types under their IDs for the casts to pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;
import me.direct4.business.design.ui.ErrorMessageView;
import me.direct4.business.design.ui.ExtendedButton;

import util.FragmentNavigation;

public final class PasswordBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ErrorMessageView errorMessageView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ExtendedButton positiveButton;

  /**
   * Parameters are ordered positive button, edit text, layout, close icon, error view, which
   * differs from the field order.
   */
  public PasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedButton positiveButton, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordLayout, @NonNull ImageView closeButton,
      @NonNull ErrorMessageView errorMessageView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorMessageView = errorMessageView;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_positive;
      ExtendedButton positiveButton = (ExtendedButton) FragmentNavigation.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText passwordEditText = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.ff_error_message;
      // The error message frame is checked before tv_error_message, so when both are absent the
      // exception names ff_error_message.
      FrameLayout ffErrorMessage = (FrameLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ffErrorMessage == null) {
        break missingId;
      }

      id = R.id.ilPassword;
      TextInputLayout passwordLayout = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_graphic;
      // Here iv_graphic is cast to a plain ImageView, so any ImageView subclass satisfies it.
      ImageView ivGraphic = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      ErrorMessageView errorMessageView = (ErrorMessageView) FragmentNavigation.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine IDs have been found at this point; the cast of the root to ConstraintLayout is
      // the last step that can fail.
      return new PasswordBinding((ConstraintLayout) rootView, positiveButton, passwordEditText,
          passwordLayout, closeButton, errorMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
