/*
 * Wraps an inflated device-info layout whose root is a LinearLayout and gives typed access to its
 * open, open-all and update buttons, its close icon, and its name, terminal, battery and firmware
 * text views. The static bind method looks up each required child by resource ID in a fixed order.
 * It stops at the first child that is absent and throws a NullPointerException naming that ID. If
 * every child is found, it builds the binding, and the constructor only stores what bind passes to
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import me.direct4.business.R;

import util.FragmentNavigation;

public final class DeviceInfoBinding implements ViewBinding {
  /**
   * This is the same object as the View passed to bind, narrowed by a cast; getRoot hands it back
   * as a plain View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnOpenAll;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvFirmwareValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTerminalId;

  public DeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
      @NonNull TextView btnOpenAll, @NonNull TextView btnUpdate, @NonNull ImageView closeButton,
      @NonNull TextView tvBatteryValue, @NonNull TextView tvFirmwareValue, @NonNull TextView tvName,
      @NonNull TextView tvTerminalId) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnOpenAll = btnOpenAll;
    this.btnUpdate = btnUpdate;
    this.closeButton = closeButton;
    this.tvBatteryValue = tvBatteryValue;
    this.tvFirmwareValue = tvFirmwareValue;
    this.tvName = tvName;
    this.tvTerminalId = tvTerminalId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so when a lookup returns null and breaks out of the
   * labeled block, id still holds the ID that failed. For example, if btn_open is found but
   * btn_open_all is not, the break at the second check leaves id as R.id.btn_open_all, and the
   * exception names that entry.
   */
  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_open_all;
      TextView btnOpenAll = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (btnOpenAll == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // iv_battery, iv_firmware and the two title views must be present for bind to succeed, but
      // only their presence is checked and no field keeps them.
      id = R.id.iv_battery;
      ImageView ivBattery = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_firmware;
      ImageView ivFirmware = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivFirmware == null) {
        break missingId;
      }

      id = R.id.tv_battery_title;
      TextView tvBatteryTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery_value;
      TextView tvBatteryValue = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
        break missingId;
      }

      id = R.id.tv_firmware_title;
      TextView tvFirmwareTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvFirmwareTitle == null) {
        break missingId;
      }

      id = R.id.tv_firmware_value;
      TextView tvFirmwareValue = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvFirmwareValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_terminal_id;
      TextView tvTerminalId = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTerminalId == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after every child lookup has passed.
      return new DeviceInfoBinding((LinearLayout) rootView, btnOpen, btnOpenAll, btnUpdate,
          closeButton, tvBatteryValue, tvFirmwareValue, tvName, tvTerminalId);
    }
    // getResourceName gives the package:type/entry form, so the message ends like id/btn_open_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
