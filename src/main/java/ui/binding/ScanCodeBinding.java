/*
 * Binds a code-scan screen that has a LinearLayout root. Its views are the camera preview, flash
 * and close buttons, an enter-code button, a progress indicator and instruction text, plus two
 * included sub-layouts wrapped as nested bindings. bind fetches each required id in a fixed order,
 * breaks out at the first null and throws a NullPointerException with that id's resource name.
 * When all are present it casts the root and calls the constructor, and getRoot later returns that
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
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

public final class ScanCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button enterCodeButton;

  /**
   * Nested binding of the camera_progress_view include.
   */
  @NonNull
  public final SettingsFrameBinding progressView;

  @NonNull
  public final CardView scanCard;

  @NonNull
  public final SettingsPermissionBinding cameraPermission;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final PreviewView previewView;

  /**
   * Filled from progress_indicator_hw_scanner.
   */
  @NonNull
  public final CircularProgressIndicator scannerIndicator;

  /**
   * Filled from tv_hw_scanner_instructions; tv_scan and tv_or are checked in bind but not stored.
   */
  @NonNull
  public final TextView scannerInstructionsText;

  /**
   * Positional constructor: its order must match the argument list in bind, since closeButton and
   * flashButton share the ImageView type and a swap would still compile.
   */
  public ScanCodeBinding(@NonNull LinearLayout rootView, @NonNull Button enterCodeButton,
      @NonNull SettingsFrameBinding progressView, @NonNull CardView scanCard,
      @NonNull SettingsPermissionBinding cameraPermission, @NonNull ImageView closeButton,
      @NonNull ImageView flashButton, @NonNull PreviewView previewView,
      @NonNull CircularProgressIndicator scannerIndicator,
      @NonNull TextView scannerInstructionsText) {
    this.rootView = rootView;
    this.enterCodeButton = enterCodeButton;
    this.progressView = progressView;
    this.scanCard = scanCard;
    this.cameraPermission = cameraPermission;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.previewView = previewView;
    this.scannerIndicator = scannerIndicator;
    this.scannerInstructionsText = scannerInstructionsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup so that, after a break, id still identifies the
    // missing view for the error message below.
    missingId: {
      id = R.id.btn_enter_code;
      Button enterCodeButton = FragmentNavigation.findChildView(rootView, id);
      if (enterCodeButton == null) {
        break missingId;
      }

      id = R.id.camera_progress_view;
      View cameraProgressView = FragmentNavigation.findChildView(rootView, id);
      if (cameraProgressView == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind is never handed null; the same
      // holds for cameraPermission.
      SettingsFrameBinding progressView = SettingsFrameBinding.bind(cameraProgressView);

      // cl_text, end_divider, start_divider, tv_or and tv_scan are fetched only to require them;
      // if any is absent, bind throws just as for a stored view.
      id = R.id.cl_text;
      ConstraintLayout clText = FragmentNavigation.findChildView(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cv_scan;
      CardView cvScan = FragmentNavigation.findChildView(rootView, id);
      if (cvScan == null) {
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

      id = R.id.iv_close_button;
      ImageView closeButton = FragmentNavigation.findChildView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_flash_btn;
      ImageView flashButton = FragmentNavigation.findChildView(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = FragmentNavigation.findChildView(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress_indicator_hw_scanner;
      CircularProgressIndicator progressIndicatorHwScanner = FragmentNavigation.findChildView(rootView, id);
      if (progressIndicatorHwScanner == null) {
        break missingId;
      }

      id = R.id.start_divider;
      View startDivider = FragmentNavigation.findChildView(rootView, id);
      if (startDivider == null) {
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

      id = R.id.tv_scan;
      TextView tvScan = FragmentNavigation.findChildView(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ScanCodeBinding((LinearLayout) rootView, enterCodeButton, progressView, cvScan,
          cameraPermission, closeButton, flashButton, previewView, progressIndicatorHwScanner,
          tvHwScannerInstructions);
    }
    // getResourceName yields the full resource name for the failed id; it throws
    // Resources.NotFoundException if these resources don't define that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
