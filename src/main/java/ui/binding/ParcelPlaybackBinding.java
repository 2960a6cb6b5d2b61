/*
 * Binds a playback layout whose root is a ConstraintLayout and exposes twelve of its views as
 * fields, from the stop control and state texts to a fragment container and a ripple view. bind
 * looks up fourteen IDs in a fixed order. The header Barrier and the EpoxyViewStub must both be
 * present but are not kept. The binding is built only if every lookup succeeds; otherwise the
 * first absent ID is reported in the exception.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyViewStub;
import com.dranovex.library.RippleBackground;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for the parcel playback screen.
 */
public final class ParcelPlaybackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The stop control is a FrameLayout rather than a Button, and tvStopPlayback is held as a
   * separate field.
   */
  @NonNull
  public final FrameLayout btnStopPlayback;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout flIndicator;

  /**
   * fragment_container_view is looked up like any other view; this binding does not add or replace
   * fragments in it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  /**
   * Typed only as View, so any view class with the parcel_info_bg ID satisfies bind.
   */
  @NonNull
  public final View parcelInfoBg;

  @NonNull
  public final FrameLayout parcelInfoContainer;

  /**
   * Bound from the camel-case R.id.rippleBackground and typed as the RippleBackground library
   * view, so the layout element must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final TextView tvStateName;

  @NonNull
  public final TextView tvStopPlayback;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives thirteen views that bind has already resolved and stores them without checks.
   */
  public ParcelPlaybackBinding(
      @NonNull ConstraintLayout root,
      @NonNull FrameLayout btnStopPlayback,
      @NonNull ImageView closeButton,
      @NonNull FrameLayout flIndicator,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView ivBluetooth,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull View parcelInfoBg,
      @NonNull FrameLayout parcelInfoContainer,
      @NonNull RippleBackground rippleBackground,
      @NonNull TextView tvStateName,
      @NonNull TextView tvStopPlayback,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnStopPlayback = btnStopPlayback;
    this.closeButton = closeButton;
    this.flIndicator = flIndicator;
    this.fragmentContainerView = fragmentContainerView;
    this.ivBluetooth = ivBluetooth;
    this.loadingIndicator = loadingIndicator;
    this.parcelInfoBg = parcelInfoBg;
    this.parcelInfoContainer = parcelInfoContainer;
    this.rippleBackground = rippleBackground;
    this.tvStateName = tvStateName;
    this.tvStopPlayback = tvStopPlayback;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ParcelPlaybackBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the absent view.
    // With no tv_state_name, the eleven earlier lookups succeed and id is R.id.tv_state_name when
    // control reaches the throw.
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

      // The Barrier is required for bind to succeed but is not passed on to the binding.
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

      // The EpoxyViewStub is checked for presence only, and the binding holds no field for it.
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

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise it throws
      // ClassCastException after all fourteen lookups have passed.
      return new ParcelPlaybackBinding((ConstraintLayout) rootView, btnStopPlayback, closeButton,
          flIndicator, fragmentContainerView, ivBluetooth, loadingIndicator, parcelInfoBg,
          parcelInfoContainer, rippleBackground, tvStateName, tvStopPlayback, tvTitle);
    }
    // Converts the saved id back to its package:id/name form so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
