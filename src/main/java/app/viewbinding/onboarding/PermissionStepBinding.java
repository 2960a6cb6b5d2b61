/*
 * Binds a layout that has three button-and-text pairs plus a negative button. bind requires
 * sixteen ids. The three barriers, the text container, both dividers and the description, "or" and
 * title text views are checked only for presence, which leaves seven views for the constructor.
 * The first absent id ends the search and is named in a NullPointerException. Otherwise the seven
 * views become public final fields, and getRoot returns the root view.
 */
package app.viewbinding.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class PermissionStepBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button enableBluetoothButton;

  @NonNull
  public final Button enableLocationButton;

  @NonNull
  public final Button grantPermissionsButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView enableBluetoothText;

  @NonNull
  public final TextView enableLocationText;

  @NonNull
  public final TextView grantPermissionsText;

  /**
   * Four Button parameters and then three TextView parameters. Swapping any two of the same type
   * still compiles, so bind must pass the buttons in bluetooth, location, grant, negative order
   * and the texts in bluetooth, location, grant order.
   */
  public PermissionStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button enableBluetoothButton, @NonNull Button enableLocationButton,
      @NonNull Button grantPermissionsButton, @NonNull Button negativeButton,
      @NonNull TextView enableBluetoothText, @NonNull TextView enableLocationText,
      @NonNull TextView grantPermissionsText) {
    this.rootView = rootView;
    this.enableBluetoothButton = enableBluetoothButton;
    this.enableLocationButton = enableLocationButton;
    this.grantPermissionsButton = grantPermissionsButton;
    this.negativeButton = negativeButton;
    this.enableBluetoothText = enableBluetoothText;
    this.enableLocationText = enableLocationText;
    this.grantPermissionsText = grantPermissionsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barriers are looked up first, so a layout that lacks any barrier fails before any
      // button is checked.
      id = R.id.barrier_enable_bluetooth;
      Barrier barrierEnableBluetooth = FragmentNavigation.findChildViewById(rootView, id);
      if (barrierEnableBluetooth == null) {
        break missingId;
      }

      id = R.id.barrier_enable_location;
      Barrier barrierEnableLocation = FragmentNavigation.findChildViewById(rootView, id);
      if (barrierEnableLocation == null) {
        break missingId;
      }

      id = R.id.barrier_grant_permissions;
      Barrier barrierGrantPermissions = FragmentNavigation.findChildViewById(rootView, id);
      if (barrierGrantPermissions == null) {
        break missingId;
      }

      id = R.id.btn_enable_bluetooth;
      Button btnEnableBluetooth = FragmentNavigation.findChildViewById(rootView, id);
      if (btnEnableBluetooth == null) {
        break missingId;
      }

      id = R.id.btn_enable_location;
      Button btnEnableLocation = FragmentNavigation.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      id = R.id.btn_grant_permissions;
      Button btnGrantPermissions = FragmentNavigation.findChildViewById(rootView, id);
      if (btnGrantPermissions == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      Button btnNegative = FragmentNavigation.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      // cl_text, end_divider, start_divider, tv_desc, tv_or and tv_title are presence checks only;
      // none of these views reaches a field.
      id = R.id.cl_text;
      ConstraintLayout clText = FragmentNavigation.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.end_divider;
      View endDivider = FragmentNavigation.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.start_divider;
      View startDivider = FragmentNavigation.findChildViewById(rootView, id);
      if (startDivider == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = FragmentNavigation.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_enable_bluetooth;
      TextView tvEnableBluetooth = FragmentNavigation.findChildViewById(rootView, id);
      if (tvEnableBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_enable_location;
      TextView tvEnableLocation = FragmentNavigation.findChildViewById(rootView, id);
      if (tvEnableLocation == null) {
        break missingId;
      }

      id = R.id.tv_grant_permissions;
      TextView tvGrantPermissions = FragmentNavigation.findChildViewById(rootView, id);
      if (tvGrantPermissions == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = FragmentNavigation.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PermissionStepBinding((ConstraintLayout) rootView, btnEnableBluetooth,
          btnEnableLocation, btnGrantPermissions, btnNegative, tvEnableBluetooth, tvEnableLocation,
          tvGrantPermissions);
    }
    // Example: if btn_negative is missing, the break leaves id equal to R.id.btn_negative, and the
    // message ends with a name of the form package:id/btn_negative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
