/*
 * Holds typed references to the views of a code-scanner screen, so callers avoid repeated id
 * lookups. The static bind takes an already inflated root view and fetches each required view by
 * resource id in a fixed sequence. It wraps two included sub-layouts in their own bindings and
 * hands the results to the constructor. A missing view stops the sequence and raises a
 * NullPointerException naming that id. Otherwise the finished binding exposes every reference as a
 * final public field, and getRoot returns the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

import ui.bindings.settings.SettingsFrameBinding;
import ui.bindings.settings.SettingsPermissionBinding;

/**
 * Every field is final and set once by the constructor; bind checks that each view exists before
 * calling the constructor, while calling the constructor directly skips those checks.
 */
public final class CodeScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button typeCodeButton;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Wraps the included camera_progress_view layout as a nested binding rather than a plain View.
   */
  @NonNull
  public final SettingsFrameBinding progressView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final CardView cameraCard;

  @NonNull
  public final SettingsPermissionBinding cameraPermission;

  @NonNull
  public final LinearLayout hwScannerContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final CircularProgressIndicator timerIndicator;

  @NonNull
  public final CircularProgressIndicator hwScannerIndicator;

  @NonNull
  public final FrameLayout timerContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hwScannerErrorText;

  @NonNull
  public final TextView timerText;

  /**
   * Parameters are positional and several share a type (three TextViews, two ImageViews, two
   * CircularProgressIndicators), so swapping two arguments still compiles but wires the wrong
   * views; keep this order in step with the call in bind.
   */
  public CodeScannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button typeCodeButton,
      @NonNull PreviewView cameraPreview, @NonNull SettingsFrameBinding progressView,
      @NonNull ConstraintLayout errorLayout, @NonNull CardView cameraCard,
      @NonNull SettingsPermissionBinding cameraPermission,
      @NonNull LinearLayout hwScannerContainer, @NonNull ImageView backButton,
      @NonNull ImageView flashButton, @NonNull CircularProgressIndicator timerIndicator,
      @NonNull CircularProgressIndicator hwScannerIndicator, @NonNull FrameLayout timerContainer,
      @NonNull TextView errorText, @NonNull TextView hwScannerErrorText,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.typeCodeButton = typeCodeButton;
    this.cameraPreview = cameraPreview;
    this.progressView = progressView;
    this.errorLayout = errorLayout;
    this.cameraCard = cameraCard;
    this.cameraPermission = cameraPermission;
    this.hwScannerContainer = hwScannerContainer;
    this.backButton = backButton;
    this.flashButton = flashButton;
    this.timerIndicator = timerIndicator;
    this.hwScannerIndicator = hwScannerIndicator;
    this.timerContainer = timerContainer;
    this.errorText = errorText;
    this.hwScannerErrorText = hwScannerErrorText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout passed to the constructor, which bind obtained by casting its
    // argument.
    return rootView;
  }

  @NonNull
  public static CodeScannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // Each lookup sets id first, then breaks out of this block on a null result; reaching the
    // return means every required view was found.
    missingId: {
      id = R.id.btn_type_code;
      Button typeCodeButton = FragmentNavigation.findChildView(rootView, id);
      if (typeCodeButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      PreviewView cameraPreview = FragmentNavigation.findChildView(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_progress_view;
      View cameraProgressView = FragmentNavigation.findChildView(rootView, id);
      if (cameraProgressView == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so its bind never receives null;
      // problems inside the included layout surface from that binding's own bind.
      SettingsFrameBinding progressView = SettingsFrameBinding.bind(cameraProgressView);

      id = R.id.cl_error_msg;
      ConstraintLayout clErrorMsg = FragmentNavigation.findChildView(rootView, id);
      if (clErrorMsg == null) {
        break missingId;
      }

      // Fetched only to require its presence, like end_divider, start_divider, tv_description,
      // tv_hw_scanner_instructions, tv_or and tv_title; none of these reach the constructor, yet
      // the absence of any still makes bind throw.
      id = R.id.cl_or_divider;
      ConstraintLayout clOrDivider = FragmentNavigation.findChildView(rootView, id);
      if (clOrDivider == null) {
        break missingId;
      }

      id = R.id.cv_camera;
      CardView cvCamera = FragmentNavigation.findChildView(rootView, id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.enable_camera_permission;
      View enableCameraPermission = FragmentNavigation.findChildView(rootView, id);
      if (enableCameraPermission == null) {
        break missingId;
      }
      SettingsPermissionBinding cameraPermission = SettingsPermissionBinding.bind(enableCameraPermission);

      id = R.id.end_divider;
      View endDivider = FragmentNavigation.findChildView(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.hw_scanner_container;
      LinearLayout hwScannerContainer = FragmentNavigation.findChildView(rootView, id);
      if (hwScannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView backButton = FragmentNavigation.findChildView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_flash_btn;
      ImageView flashButton = FragmentNavigation.findChildView(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.pi_timer;
      CircularProgressIndicator timerIndicator = FragmentNavigation.findChildView(rootView, id);
      if (timerIndicator == null) {
        break missingId;
      }

      id = R.id.progress_indicator_hw_scanner;
      CircularProgressIndicator hwScannerIndicator = FragmentNavigation.findChildView(rootView, id);
      if (hwScannerIndicator == null) {
        break missingId;
      }

      id = R.id.start_divider;
      View startDivider = FragmentNavigation.findChildView(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.timer_container;
      FrameLayout timerContainer = FragmentNavigation.findChildView(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = FragmentNavigation.findChildView(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = FragmentNavigation.findChildView(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_hw_scanner_error_msg;
      TextView tvHwScannerErrorMsg = FragmentNavigation.findChildView(rootView, id);
      if (tvHwScannerErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_hw_scanner_instructions;
      TextView tvHwScannerInstructions = FragmentNavigation.findChildView(rootView, id);
      if (tvHwScannerInstructions == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = FragmentNavigation.findChildView(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = FragmentNavigation.findChildView(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; field names
      // differ from ids, e.g. cl_error_msg becomes errorLayout, tv_error_msg becomes errorText and
      // tv_timer becomes timerText.
      return new CodeScannerBinding((ConstraintLayout) rootView, typeCodeButton, cameraPreview,
          progressView, clErrorMsg, cvCamera, cameraPermission, hwScannerContainer, backButton,
          flashButton, timerIndicator, hwScannerIndicator, timerContainer, tvErrorMsg, tvHwScannerErrorMsg,
          tvTimer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and itself throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
