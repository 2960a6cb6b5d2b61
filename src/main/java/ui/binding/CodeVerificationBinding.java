/*
 * Binds a code-entry layout with a container, six BackspaceEditText code fields, a back image, two
 * circular progress indicators, a timer frame and several texts. bind checks fifteen ids in order
 * and returns a binding only if all of them are present. On the first null it throws a
 * NullPointerException naming that id's resource. The six code fields, the description and the
 * title are required but are not exposed as fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;
import me.direct4.business.ui.widget.BackspaceEditText;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class CodeVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * This indicator and piTimer have the same type and are bound from loading_indicator and
   * pi_timer. Swapping them in the constructor call would still compile, so the argument order
   * matters.
   */
  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final CircularProgressIndicator piTimer;

  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvTimer;

  /**
   * Two parameters are CircularProgressIndicator and two are TextView, so the compiler cannot
   * catch swapped arguments. bind passes them in declaration order.
   */
  public CodeVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout codeContainer, @NonNull ImageView ivBackButton,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull CircularProgressIndicator piTimer, @NonNull FrameLayout timerContainer,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.ivBackButton = ivBackButton;
    this.loadingIndicator = loadingIndicator;
    this.piTimer = piTimer;
    this.timerContainer = timerContainer;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeVerificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a failed lookup breaks out, this value is the one named
    // in the exception.
    int id;
    missingId: {
      id = R.id.code_container;
      LinearLayout codeContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      // Each of the six code fields must be present. A layout with only five of them fails at
      // edtCode6 and reports that id.
      id = R.id.edtCode1;
      BackspaceEditText edtCode1 = (BackspaceEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edtCode2;
      BackspaceEditText edtCode2 = (BackspaceEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode2 == null) {
        break missingId;
      }

      id = R.id.edtCode3;
      BackspaceEditText edtCode3 = (BackspaceEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode3 == null) {
        break missingId;
      }

      id = R.id.edtCode4;
      BackspaceEditText edtCode4 = (BackspaceEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode4 == null) {
        break missingId;
      }

      id = R.id.edtCode5;
      BackspaceEditText edtCode5 = (BackspaceEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode5 == null) {
        break missingId;
      }

      id = R.id.edtCode6;
      BackspaceEditText edtCode6 = (BackspaceEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode6 == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pi_timer;
      CircularProgressIndicator piTimer = (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, id);
      if (piTimer == null) {
        break missingId;
      }

      id = R.id.timer_container;
      FrameLayout timerContainer = (FrameLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      // tv_description and tv_title are checked here but are not passed to the constructor below.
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

      id = R.id.tv_timer;
      TextView tvTimer = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CodeVerificationBinding((ConstraintLayout) rootView, codeContainer, ivBackButton,
          loadingIndicator, piTimer, timerContainer, tvErrorMessage, tvTimer);
    }
    // Resolves the failing id to its resource name. For example, a missing pi_timer yields a
    // message ending with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
