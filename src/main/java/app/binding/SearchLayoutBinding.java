/*
 * Binds a search layout. bind checks, in order, for a content container, the search edit text and
 * its TextInputLayout, a close icon, an Epoxy recycler view and a separator, and throws naming the
 * first that is absent. Only the search field, its layout, the close icon and the recycler view
 * are kept, with the ConstraintLayout root, so callers reach the input and the list through these
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class SearchLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The constructor order is edit text, layout, close icon, recycler view; bind passes the views
   * in that same order.
   */
  public SearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchLayout,
      @NonNull ImageView closeButton, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_container is checked first, so a layout lacking it reports that ID even if later
      // views are also absent.
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextInputEditText searchEditText = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.il_search;
      TextInputLayout searchLayout = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView closeButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) FragmentNavigation.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is looked up as a plain View, so any view type is accepted under this ID.
      View separator = FragmentNavigation.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new SearchLayoutBinding((ConstraintLayout) rootView, searchEditText, searchLayout,
          closeButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
