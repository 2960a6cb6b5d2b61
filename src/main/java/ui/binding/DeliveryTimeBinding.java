/*
 * Binds a delivery-time row with a ConstraintLayout root: a change-time text, an estimated time
 * with its text, and a reason with its text. bind requires all five views and keeps all five,
 * throwing a NullPointerException that names the first missing id. The two extra getters return
 * the same objects as the matching public fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class DeliveryTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeTime;

  @NonNull
  public final TextView tvEstDeliveryTime;

  @NonNull
  public final TextView tvEstDeliveryTimeText;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonText;

  /**
   * All five parameters are TextView, so argument order alone decides which field gets which view.
   * bind passes them in the same order as its lookups.
   */
  public DeliveryTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChangeTime,
      @NonNull TextView tvEstDeliveryTime, @NonNull TextView tvEstDeliveryTimeText,
      @NonNull TextView tvReason, @NonNull TextView tvReasonText) {
    this.rootView = rootView;
    this.tvChangeTime = tvChangeTime;
    this.tvEstDeliveryTime = tvEstDeliveryTime;
    this.tvEstDeliveryTimeText = tvEstDeliveryTimeText;
    this.tvReason = tvReason;
    this.tvReasonText = tvReasonText;
  }

  /** The name the time row's Epoxy model uses for tvEstDeliveryTime. */
  @NonNull
  public TextView getEstDeliveryTime() {
    return tvEstDeliveryTime;
  }

  /** The name the time row's Epoxy model uses for tvEstDeliveryTimeText. */
  @NonNull
  public TextView getEstDeliveryTimeText() {
    return tvEstDeliveryTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.tv_change_time;
      TextView tvChangeTime = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvChangeTime == null) {
        break missingId;
      }

      // tv_est_delivery_time and tv_est_delivery_time_text are distinct ids. Mixing them up here
      // would swap the two fields without any error, since both are TextView.
      id = R.id.tv_est_delivery_time;
      TextView tvEstDeliveryTime = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvEstDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_est_delivery_time_text;
      TextView tvEstDeliveryTimeText = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvEstDeliveryTimeText == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_text;
      TextView tvReasonText = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvReasonText == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root of another type throws
      // ClassCastException.
      return new DeliveryTimeBinding((ConstraintLayout) rootView, tvChangeTime, tvEstDeliveryTime,
          tvEstDeliveryTimeText, tvReason, tvReasonText);
    }
    // For example, if tv_reason and tv_reason_text are both missing, the first three lookups pass
    // and the message names tv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
