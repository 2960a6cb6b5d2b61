/*
 * Binds a layout holding a close icon and a LinearLayout container for items. bind checks
 * close_button, itemsContainer and tvTitle in that order and throws naming the first one absent.
 * Otherwise it keeps the first two with the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class ItemsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout itemsContainer;

  public ItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      // A view with this ID that is not a LinearLayout fails the cast instead of the null check.
      LinearLayout itemsContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; tvTitle is only required to exist, not stored.
      return new ItemsBinding((LinearLayout) rootView, closeButton, itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
