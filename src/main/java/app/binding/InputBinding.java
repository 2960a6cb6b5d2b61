/*
 * Binds an input screen layout with a text field. bind resolves the continue button, the edit
 * text, its TextInputLayout, the back and close icons and the title, in that order, and throws
 * with the resource name of the first one absent. When all are found, every view except the title
 * is stored alongside the ConstraintLayout root. The edit text and its TextInputLayout are held as
 * separate fields, so callers can reach each directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class InputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Arguments follow this parameter order, which bind uses when it constructs the instance.
   */
  public InputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView backButton,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.backButton = backButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried; when a check breaks, that ID names the missing view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button continueButton = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edt_input;
      TextInputEditText inputEditText = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.il_input;
      TextInputLayout inputLayout = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      // The title must be present for bind to succeed, even though the binding exposes no title
      // field.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InputBinding((ConstraintLayout) rootView, continueButton, inputEditText, inputLayout,
          backButton, closeButton);
    }
    // If edt_input were missing, bind would stop there with id holding R.id.edt_input, and the
    // exception would name it without looking up il_input or any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
