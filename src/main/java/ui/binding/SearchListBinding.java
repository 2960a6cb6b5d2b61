/*
 * Binds a searchable list screen with a ConstraintLayout root: a search input, a close image, an
 * EpoxyRecyclerView and a SwipeRefreshLayout. bind also requires a content LinearLayout and the
 * TextInputLayout il_search, which it checks but does not keep. It throws a NullPointerException
 * naming the first of the six ids that is missing. getRoot returns the root passed to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Stores the four views in the order bind passes them, with no checks of its own.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtSearch, @NonNull ImageView ivCloseButton,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivCloseButton = ivCloseButton;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // edt_search is bound as the TextInputEditText itself. The il_search TextInputLayout is
      // checked next but not exposed, so settings on it need a separate lookup.
      id = R.id.edt_search;
      TextInputEditText edtSearch = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.il_search;
      TextInputLayout ilSearch = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView ivCloseButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) FragmentNavigation.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new SearchListBinding((ConstraintLayout) rootView, edtSearch, ivCloseButton,
          recyclerView, swipeContainer);
    }
    // For example, if recyclerView is missing, content_container through iv_close_button pass and
    // the message names recyclerView. swipeContainer is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
