/*
 * Gives typed access to one multi-box list item: a LinearLayout root that holds a nested container
 * plus position and TID text views. bind resolves the three children in order, stops at the first
 * missing one and throws a NullPointerException naming its resource ID; otherwise it casts the
 * root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import me.direct4.business.R;

import util.FragmentNavigation;

public final class MultiBoxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout multiBoxContainer;

  @NonNull
  public final TextView tvMultiBoxPosition;

  @NonNull
  public final TextView tvMultiBoxTID;

  public MultiBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout multiBoxContainer, @NonNull TextView tvMultiBoxPosition,
      @NonNull TextView tvMultiBoxTID) {
    this.rootView = rootView;
    this.multiBoxContainer = multiBoxContainer;
    this.tvMultiBoxPosition = tvMultiBoxPosition;
    this.tvMultiBoxTID = tvMultiBoxTID;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiBoxItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name whichever child was absent. If
      // multiBoxContainer is present but tvMultiBoxPosition is missing, the message names
      // tvMultiBoxPosition.
      id = R.id.multiBoxContainer;
      LinearLayout multiBoxContainer =
          (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (multiBoxContainer == null) {
        break missingId;
      }

      id = R.id.tvMultiBoxPosition;
      TextView tvMultiBoxPosition = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvMultiBoxPosition == null) {
        break missingId;
      }

      id = R.id.tvMultiBoxTID;
      TextView tvMultiBoxTID = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvMultiBoxTID == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new MultiBoxItemBinding((LinearLayout) rootView, multiBoxContainer, tvMultiBoxPosition,
          tvMultiBoxTID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
