/*
 * Binds a ConstraintLayout-rooted search layout and exposes the text input, the close icon, an
 * Epoxy recycler and a swipe-to-refresh container. bind checks seven IDs in order.
 * content_container, il_search and separator must exist but are not stored, so the TextInputLayout
 * is not reachable from the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for the epoxy-backed search screen.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The TextInputEditText found under edt_search; the TextInputLayout is checked separately in
   * bind under il_search but not kept.
   */
  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ImageView ivCloseButton;

  /**
   * Bound from R.id.recyclerView, a camel-case ID that differs from the recycler_view ID used by
   * the two swipe-refresh list bindings.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  public SearchBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextInputEditText edtSearch,
      @NonNull ImageView ivCloseButton,
      @NonNull EpoxyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.root = root;
    this.edtSearch = edtSearch;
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
  public static SearchBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // A break skips straight past the return. Because id was written just before the failing
    // lookup, a layout with no separator reports R.id.separator even though the five earlier views
    // were found.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputEditText edtSearch = FragmentNavigation.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.il_search;
      TextInputLayout ilSearch = FragmentNavigation.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView ivCloseButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = FragmentNavigation.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // separator is typed as plain View, so any view class with this ID satisfies the check.
      id = R.id.separator;
      View separator = FragmentNavigation.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new SearchBinding((ConstraintLayout) rootView, edtSearch, ivCloseButton, recyclerView,
          swipeContainer);
    }
    // The resource name, in package:id/entry form, is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
