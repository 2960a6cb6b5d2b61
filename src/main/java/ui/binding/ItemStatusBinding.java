/*
 * Binds a status row with a ConstraintLayout root holding an image, a name text and a status text.
 * It also requires a separator view, which it does not keep. bind checks the four ids in order and
 * throws a NullPointerException naming the first one that is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  public ItemStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  /** The name the site row's Epoxy model uses for tvName. */
  @NonNull
  public TextView getName() {
    return tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is fetched as a plain View with no cast, so any view type under that id
      // passes; only its absence fails.
      View separator = FragmentNavigation.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemStatusBinding((ConstraintLayout) rootView, imageView, tvName, tvStatus);
    }
    // id still holds the failing lookup's id. For example, if only tv_status is missing, the
    // message names tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
