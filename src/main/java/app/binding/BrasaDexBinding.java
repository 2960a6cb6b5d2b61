/*
 * Holds direct references to the views of one inflated layout, so callers can reach them without
 * searching again. The static bind method is the entry point. It searches the given root for each
 * required id in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. When every id is found, bind passes the views to the constructor. Some ids
 * are checked but not kept in a field, so a layout without them still fails to bind. getRoot
 * returns the root view, as the androidx ViewBinding interface requires.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import me.direct4.business.R;

import app.ui.binding3.FilterButtonBinding;
import util.FragmentNavigation;

public final class BrasaDexBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.btn_sort_by. Field names differ from the layout ids, so match a field to its
   * id through bind, not by spelling.
   */
  @NonNull
  public final ImageView sortByButton;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Not a view itself: this is the binding built by FilterButtonBinding.bind from the view found
   * under R.id.inc_filter_button.
   */
  @NonNull
  public final FilterButtonBinding filterButton;

  @NonNull
  public final ImageView addParcelButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView resultsCountText;

  /**
   * The arguments are positional and three of them are ImageView, so swapping sortByButton,
   * addParcelButton and searchButton would still compile. Keep this order in step with the call at
   * the end of bind.
   */
  public BrasaDexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView sortByButton,
      @NonNull View fakeStatusBar, @NonNull FilterButtonBinding filterButton,
      @NonNull ImageView addParcelButton, @NonNull ImageView searchButton,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView resultsCountText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.sortByButton = sortByButton;
    this.fakeStatusBar = fakeStatusBar;
    this.filterButton = filterButton;
    this.addParcelButton = addParcelButton;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.resultsCountText = resultsCountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrasaDexBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Any break in this labelled block skips the return and drops to the error path below. The
    // label and the later local variable share a name, which Java allows because labels live in a
    // separate namespace.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = FragmentNavigation.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_sort_by;
      ImageView btnSortBy = FragmentNavigation.findChildViewById(rootView, id);
      if (btnSortBy == null) {
        break missingId;
      }

      // The coordinator, chip group, list header, chip scroll view and toolbar are looked up only
      // to require that they exist; none of them is passed to the constructor.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = FragmentNavigation.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = FragmentNavigation.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.filter_chips_group;
      ChipGroup filterChipsGroup = FragmentNavigation.findChildViewById(rootView, id);
      if (filterChipsGroup == null) {
        break missingId;
      }

      id = R.id.inc_filter_button;
      View incFilterButton = FragmentNavigation.findChildViewById(rootView, id);
      if (incFilterButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null.
      FilterButtonBinding filterButton = FilterButtonBinding.bind(incFilterButton);

      id = R.id.iv_btn_add_parcel;
      ImageView ivBtnAddParcel = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBtnAddParcel == null) {
        break missingId;
      }

      id = R.id.iv_btn_search;
      ImageView ivBtnSearch = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBtnSearch == null) {
        break missingId;
      }

      id = R.id.list_header;
      LinearLayout listHeader = FragmentNavigation.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = FragmentNavigation.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_filter_chips;
      HorizontalScrollView scrollFilterChips = FragmentNavigation.findChildViewById(rootView, id);
      if (scrollFilterChips == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = FragmentNavigation.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_results_count;
      TextView tvResultsCount = FragmentNavigation.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child view was found.
      return new BrasaDexBinding((ConstraintLayout) rootView, appBarLayout, btnSortBy,
          fakeStatusBar, filterButton, ivBtnAddParcel, ivBtnSearch, recyclerView, swipeContainer,
          tvResultsCount);
    }
    // Example: if btn_sort_by is absent, id still holds R.id.btn_sort_by, getResourceName returns
    // a name of the form package:id/btn_sort_by, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
