/*
 * Binds a layout whose root is a FrameLayout holding a single required text view for delivery
 * content. bind either returns the binding with that view or throws a NullPointerException naming
 * tv_delivery_content by its resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class DeliveryContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDeliveryContent;

  public DeliveryContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDeliveryContent) {
    this.rootView = rootView;
    this.tvDeliveryContent = tvDeliveryContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_delivery_content;
      TextView tvDeliveryContent = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvDeliveryContent == null) {
        break missingId;
      }

      // Reached only when the lookup found the text view. The cast to FrameLayout throws
      // ClassCastException for any other root type.
      return new DeliveryContentBinding((FrameLayout) rootView, tvDeliveryContent);
    }
    // With a single lookup, id here always equals the id of tv_delivery_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
