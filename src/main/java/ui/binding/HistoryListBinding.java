/*
 * Gives typed access to a history list screen's close button, list and empty-state text. bind
 * looks each one up by id in turn and throws a NullPointerException naming the first id not found.
 * Otherwise it casts the root to LinearLayout and builds the binding, whose getRoot returns that
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class HistoryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noHistoryText;

  public HistoryListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView noHistoryText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.noHistoryText = noHistoryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the view that was missing; e.g.
    // if recyclerView is absent, id equals R.id.recyclerView when the message is built.
    missingId: {
      id = R.id.iv_close_button;
      ImageView closeButton = FragmentNavigation.findChildView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = FragmentNavigation.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_history;
      TextView noHistoryText = FragmentNavigation.findChildView(rootView, id);
      if (noHistoryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new HistoryListBinding((LinearLayout) rootView, closeButton, recyclerView,
          noHistoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
