/*
 * Binds the views of a photo-capture screen. These are the camera preview, the shutter, delete,
 * skip and continue buttons, a back button, the image of a taken picture, and an included
 * camera-permission layout wrapped as its own binding. bind fetches each view by id in a set order
 * and stops at the first missing one with a NullPointerException naming it. Otherwise it casts the
 * root to ConstraintLayout and passes the views to the constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

import ui.bindings.settings.SettingsPermissionBinding;

public final class PhotoCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView shutterButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Nested binding of the enable_camera_permission include, built inside bind after its root view
   * is found.
   */
  @NonNull
  public final SettingsPermissionBinding cameraPermission;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView takenPictureImage;

  /**
   * continueButton and skipButton are both Button, and deleteButton, shutterButton, backButton and
   * takenPictureImage are all ImageView, so argument order is the only thing keeping them apart.
   */
  public PhotoCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull ImageView deleteButton, @NonNull ImageView shutterButton,
      @NonNull Button skipButton, @NonNull PreviewView cameraPreview,
      @NonNull SettingsPermissionBinding cameraPermission, @NonNull ImageView backButton,
      @NonNull ImageView takenPictureImage) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.deleteButton = deleteButton;
    this.shutterButton = shutterButton;
    this.skipButton = skipButton;
    this.cameraPreview = cameraPreview;
    this.cameraPermission = cameraPermission;
    this.backButton = backButton;
    this.takenPictureImage = takenPictureImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCaptureBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks here with id still set to the id just tried; e.g. a missing
    // btn_skip leaves id equal to R.id.btn_skip for the message.
    missingId: {
      id = R.id.btn_continue;
      Button continueButton = FragmentNavigation.findChildView(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView deleteButton = FragmentNavigation.findChildView(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_shutter;
      ImageView shutterButton = FragmentNavigation.findChildView(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button skipButton = FragmentNavigation.findChildView(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.camera_preview_view;
      PreviewView cameraPreview = FragmentNavigation.findChildView(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // cv_camera, tv_description and tv_title are required but not kept: the absence of any of
      // them still aborts bind.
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
      // Runs only once enable_camera_permission was found, so the nested bind never receives null.
      SettingsPermissionBinding cameraPermission = SettingsPermissionBinding.bind(enableCameraPermission);

      id = R.id.iv_back_button;
      ImageView backButton = FragmentNavigation.findChildView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_taken_picture;
      ImageView takenPictureImage = FragmentNavigation.findChildView(rootView, id);
      if (takenPictureImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = FragmentNavigation.findChildView(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PhotoCaptureBinding((ConstraintLayout) rootView, continueButton, deleteButton,
          shutterButton, skipButton, cameraPreview, cameraPermission, backButton,
          takenPictureImage);
    }
    // getResourceName converts the numeric id to a readable resource name and throws
    // Resources.NotFoundException for an id these resources don't define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
