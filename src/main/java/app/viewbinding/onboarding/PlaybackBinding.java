/*
 * Binds a layout and exposes its views as public final fields, among them a fragment container, a
 * RippleBackground and three text views. bind requires fourteen ids in a fixed order. The header
 * barrier, the parcel info container and the EpoxyViewStub are checked but not stored. The first
 * missing id is reported by resource name in a NullPointerException. Otherwise the eleven kept
 * views go to the constructor in its parameter order, and getRoot returns the root view.
 */
package app.viewbinding.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.epoxy.EpoxyViewStub;
import com.dranovex.library.RippleBackground;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class PlaybackBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A FrameLayout bound from R.id.btn_stop_playback, not a Button. The separate stopPlaybackText
   * field is bound from tv_stop_playback.
   */
  @NonNull
  public final FrameLayout stopPlaybackButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  /**
   * Typed as a plain View, bound from R.id.parcel_info_bg, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View parcelInfoBackground;

  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final TextView stateNameText;

  @NonNull
  public final TextView stopPlaybackText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters include two FrameLayout, two ImageView and three TextView, all positional. A
   * swap within one type compiles silently, so bind's call must follow this order.
   */
  public PlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout stopPlaybackButton, @NonNull ImageView closeButton,
      @NonNull FrameLayout indicatorContainer, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView bluetoothIcon, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull View parcelInfoBackground, @NonNull RippleBackground rippleBackground,
      @NonNull TextView stateNameText, @NonNull TextView stopPlaybackText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.stopPlaybackButton = stopPlaybackButton;
    this.closeButton = closeButton;
    this.indicatorContainer = indicatorContainer;
    this.fragmentContainerView = fragmentContainerView;
    this.bluetoothIcon = bluetoothIcon;
    this.loadingIndicator = loadingIndicator;
    this.parcelInfoBackground = parcelInfoBackground;
    this.rippleBackground = rippleBackground;
    this.stateNameText = stateNameText;
    this.stopPlaybackText = stopPlaybackText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_stop_playback;
      FrameLayout btnStopPlayback = FragmentNavigation.findChildViewById(rootView, id);
      if (btnStopPlayback == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fl_indicator;
      FrameLayout flIndicator = FragmentNavigation.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = FragmentNavigation.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // header_barrier is the first presence-only check. parcel_info_container and parcel_stub
      // come later and are likewise not stored.
      id = R.id.header_barrier;
      Barrier headerBarrier = FragmentNavigation.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.parcel_info_bg;
      View parcelInfoBg = FragmentNavigation.findChildViewById(rootView, id);
      if (parcelInfoBg == null) {
        break missingId;
      }

      id = R.id.parcel_info_container;
      FrameLayout parcelInfoContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (parcelInfoContainer == null) {
        break missingId;
      }

      // The view under parcel_stub is only checked for presence here; the binding does not keep
      // it.
      id = R.id.parcel_stub;
      EpoxyViewStub parcelStub = FragmentNavigation.findChildViewById(rootView, id);
      if (parcelStub == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      RippleBackground rippleBackground = FragmentNavigation.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.tv_state_name;
      TextView tvStateName = FragmentNavigation.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      id = R.id.tv_stop_playback;
      TextView tvStopPlayback = FragmentNavigation.findChildViewById(rootView, id);
      if (tvStopPlayback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException even though all fourteen lookups succeeded.
      return new PlaybackBinding((ConstraintLayout) rootView, btnStopPlayback, closeButton,
          flIndicator, fragmentContainerView, ivBluetooth, loadingIndicator, parcelInfoBg,
          rippleBackground, tvStateName, tvStopPlayback, tvTitle);
    }
    // Example: if rippleBackground is missing, id still holds R.id.rippleBackground, and the
    // message ends with a name of the form package:id/rippleBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
