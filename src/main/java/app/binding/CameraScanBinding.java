/*
 * Binds the camera scan screen's layout to typed fields. The static bind method looks up each
 * required child view by resource ID, in a fixed order, and stops at the first one that is absent,
 * throwing an exception with that ID's resource name. Otherwise it passes the found views to the
 * constructor. Two included layouts are wrapped in their own binding classes before being stored.
 * Several views must exist for bind to succeed but are not kept in a field.
 */
package app.binding;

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

import ui.bindings.settings.SettingsPermissionBinding;
import ui.bindings.settings.SettingsFrameBinding;

import util.FragmentNavigation;

/**
 * Holds the root LinearLayout plus the views and nested bindings that callers act on; every field
 * is final and is set only by the constructor.
 */
public final class CameraScanBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingsPermissionBinding cameraPermission;

  @NonNull
  public final SettingsFrameBinding cameraProgress;

  @NonNull
  public final Button manualEntryButton;

  @NonNull
  public final CircularProgressIndicator progressIndicatorHwScanner;

  @NonNull
  public final CardView scanCardView;

  @NonNull
  public final ImageView ivFlashBtn;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvHwScannerInstructions;

  /**
   * Parameters come in a different order than the fields are declared (manualEntryButton is second
   * and cameraPermission fifth), so arguments must follow this signature.
   */
  public CameraScanBinding(@NonNull LinearLayout rootView,
      @NonNull Button manualEntryButton, @NonNull SettingsFrameBinding cameraProgress,
      @NonNull CardView scanCardView, @NonNull SettingsPermissionBinding cameraPermission,
      @NonNull ImageView closeButton, @NonNull ImageView ivFlashBtn,
      @NonNull PreviewView previewView, @NonNull CircularProgressIndicator progressIndicatorHwScanner,
      @NonNull TextView tvHwScannerInstructions) {
    this.rootView = rootView;
    this.cameraPermission = cameraPermission;
    this.cameraProgress = cameraProgress;
    this.manualEntryButton = manualEntryButton;
    this.progressIndicatorHwScanner = progressIndicatorHwScanner;
    this.scanCardView = scanCardView;
    this.ivFlashBtn = ivFlashBtn;
    this.closeButton = closeButton;
    this.previewView = previewView;
    this.tvHwScannerInstructions = tvHwScannerInstructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only the first missing ID is reported. If btn_manual_entry is found but camera_progress_view
   * is not, id still holds R.id.camera_progress_view when the block is left, and the exception
   * names that resource.
   */
  @NonNull
  public static CameraScanBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the last ID tried can still be read after a
    // break.
    int id;
    // Each failed check breaks out of this block instead of returning. Control leaves it either by
    // the return at its end or by falling through to the throw.
    missingId: {
      id = R.id.btn_manual_entry;
      // The cast assumes the view with this ID is a Button; a view of another type fails with
      // ClassCastException, not with the missing-view exception.
      Button manualEntryButton = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (manualEntryButton == null) {
        break missingId;
      }

      // The included progress layout is checked for presence here before SettingsFrameBinding.bind
      // receives it.
      id = R.id.camera_progress_view;
      View cameraProgressView = FragmentNavigation.findChildViewById(rootView, id);
      if (cameraProgressView == null) {
        break missingId;
      }
      SettingsFrameBinding cameraProgress = SettingsFrameBinding.bind(cameraProgressView);

      // The text container, both dividers, tv_or and tv_title must be present for bind to succeed,
      // but each is only checked and none is stored.
      id = R.id.cl_text;
      ConstraintLayout clText = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cv_scan;
      CardView cvScan = (CardView) FragmentNavigation.findChildViewById(rootView, id);
      if (cvScan == null) {
        break missingId;
      }

      // Same pattern as the progress view: presence is checked here, then the view is passed to
      // SettingsPermissionBinding.bind.
      id = R.id.enable_camera_permission;
      View enableCameraPermission = FragmentNavigation.findChildViewById(rootView, id);
      if (enableCameraPermission == null) {
        break missingId;
      }
      SettingsPermissionBinding cameraPermission = SettingsPermissionBinding.bind(enableCameraPermission);

      id = R.id.end_divider;
      View endDivider = FragmentNavigation.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_flash_btn;
      ImageView ivFlashBtn = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivFlashBtn == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) FragmentNavigation.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress_indicator_hw_scanner;
      CircularProgressIndicator progressIndicatorHwScanner =
          (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, id);
      if (progressIndicatorHwScanner == null) {
        break missingId;
      }

      id = R.id.start_divider;
      View startDivider = FragmentNavigation.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.tv_hw_scanner_instructions;
      TextView tvHwScannerInstructions = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvHwScannerInstructions == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException even when every child was found.
      return new CameraScanBinding((LinearLayout) rootView, manualEntryButton, cameraProgress,
          cvScan, cameraPermission, closeButton, ivFlashBtn, previewView,
          progressIndicatorHwScanner, tvHwScannerInstructions);
    }
    // Turns the numeric ID left by the failed check into its resource name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
