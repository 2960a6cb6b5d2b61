/*
 * Binds a LinearLayout-rooted list layout and exposes the close icon, an Epoxy recycler and a
 * SwipeRefreshLayout. bind requires four IDs and keeps three; tv_title is checked but not stored.
 * Its fields, IDs and checks match SwipeRefreshListBinding one for one.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for a swipe-refresh epoxy recycler screen.
 */
public final class SwipeRecyclerBinding implements ViewBinding {
  /**
   * Set from rootView cast to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  public SwipeRecyclerBinding(
      @NonNull LinearLayout root,
      @NonNull ImageView ivCloseButton,
      @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.root = root;
    this.ivCloseButton = ivCloseButton;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // Since id changes just before each lookup, a missing swipeContainer stops the block after two
    // successful lookups, with id equal to R.id.swipeContainer.
    missingId: {
      id = R.id.iv_close_button;
      ImageView ivCloseButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      // Looks up recycler_view in snake case, while SearchBinding uses recyclerView; the two names
      // are separate resource IDs.
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = FragmentNavigation.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SwipeRecyclerBinding((LinearLayout) rootView, ivCloseButton, recyclerView,
          swipeContainer);
    }
    // The package:id/name form of the stored ID is what ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
