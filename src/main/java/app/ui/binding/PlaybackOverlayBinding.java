/*
 * Exposes the views of a playback overlay whose root is a ConstraintLayout. These are a
 * stop-playback frame, a close icon, an indicator frame, a ripple background, a circular progress
 * indicator, a nested fragment container, a communication-method icon, an info area, and the
 * title, state and firmware-type texts. bind finds fifteen children by resource ID in a fixed
 * order and breaks out of a labeled block at the first null, turning that ID into a
 * NullPointerException message. Only when every lookup succeeds does it cast the root and pass it
 * with twelve child views to the constructor, which stores them.
 */
package app.ui.binding;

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

import androidx.viewbinding.ViewBinding;
import me.direct4.business.R;

import util.FragmentNavigation;

public final class PlaybackOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnStopPlayback;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivCommunicationMethod;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final RippleBackground rippleBackground;

  /**
   * Typed as a plain View, so bind stores this lookup result without any cast.
   */
  @NonNull
  public final View spaceInfoBg;

  @NonNull
  public final FrameLayout spaceInfoContainer;

  @NonNull
  public final TextView tvFwTypeName;

  @NonNull
  public final TextView tvStateName;

  @NonNull
  public final TextView tvTitle;

  public PlaybackOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnStopPlayback, @NonNull ImageView closeButton,
      @NonNull FrameLayout flIndicator, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageView ivCommunicationMethod,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull RippleBackground rippleBackground, @NonNull View spaceInfoBg,
      @NonNull FrameLayout spaceInfoContainer, @NonNull TextView tvFwTypeName,
      @NonNull TextView tvStateName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStopPlayback = btnStopPlayback;
    this.closeButton = closeButton;
    this.flIndicator = flIndicator;
    this.fragmentContainerView = fragmentContainerView;
    this.ivCommunicationMethod = ivCommunicationMethod;
    this.loadingIndicator = loadingIndicator;
    this.rippleBackground = rippleBackground;
    this.spaceInfoBg = spaceInfoBg;
    this.spaceInfoContainer = spaceInfoContainer;
    this.tvFwTypeName = tvFwTypeName;
    this.tvStateName = tvStateName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackOverlayBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at the break it names the child that failed. If
    // btn_stop_playback and close_button are found but fl_indicator is not, the exception names
    // fl_indicator.
    int id;
    missingId: {
      id = R.id.btn_stop_playback;
      // Casting null succeeds, so a missing view still reaches the null check below. A view of
      // another type under this ID throws ClassCastException instead.
      FrameLayout btnStopPlayback = (FrameLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (btnStopPlayback == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fl_indicator;
      FrameLayout flIndicator = (FrameLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView =
          (FragmentContainerView) FragmentNavigation.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // header_barrier, space_stub and tv_stop_playback only have to exist for bind to succeed; no
      // field keeps them.
      id = R.id.header_barrier;
      Barrier headerBarrier = (Barrier) FragmentNavigation.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.iv_communication_method;
      ImageView ivCommunicationMethod =
          (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivCommunicationMethod == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      RippleBackground rippleBackground =
          (RippleBackground) FragmentNavigation.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.space_info_bg;
      // There is no cast here, so any view type under space_info_bg is accepted.
      View spaceInfoBg = FragmentNavigation.findChildViewById(rootView, id);
      if (spaceInfoBg == null) {
        break missingId;
      }

      id = R.id.space_info_container;
      FrameLayout spaceInfoContainer =
          (FrameLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (spaceInfoContainer == null) {
        break missingId;
      }

      id = R.id.space_stub;
      EpoxyViewStub spaceStub = (EpoxyViewStub) FragmentNavigation.findChildViewById(rootView, id);
      if (spaceStub == null) {
        break missingId;
      }

      id = R.id.tv_fw_type_name;
      TextView tvFwTypeName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvFwTypeName == null) {
        break missingId;
      }

      id = R.id.tv_state_name;
      TextView tvStateName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvStateName == null) {
        break missingId;
      }

      id = R.id.tv_stop_playback;
      TextView tvStopPlayback = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvStopPlayback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child has been found.
      return new PlaybackOverlayBinding((ConstraintLayout) rootView, btnStopPlayback, closeButton,
          flIndicator, fragmentContainerView, ivCommunicationMethod, loadingIndicator,
          rippleBackground, spaceInfoBg, spaceInfoContainer, tvFwTypeName, tvStateName, tvTitle);
    }
    // The failing ID is turned into its full resource name, in package:id/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
