/*
 * Binds a layout that needs every id BrasaDexBinding requires plus five more, nineteen in all, and
 * keeps more of them as fields. bind searches the root for each id in order and stops at the first
 * one it cannot find, throwing a NullPointerException that names it. Fifteen of the found views,
 * plus the nested FilterButtonBinding built from the included view, go to the constructor. The
 * coordinator, list header and toolbar are checked but not stored. The fields are public and
 * final, and getRoot returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import app.ui.binding3.FilterButtonBinding;
import util.FragmentNavigation;

public final class ParcelListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final ImageView sortByButton;

  @NonNull
  public final View fakeStatusBar;

  /**
   * Unlike BrasaDexBinding, this class keeps the chip group as a field, and also its scroll
   * container, filterChipsScroll, bound from R.id.scroll_filter_chips.
   */
  @NonNull
  public final ChipGroup filterChipsGroup;

  @NonNull
  public final FilterButtonBinding filterButton;

  @NonNull
  public final ImageView addParcelButton;

  @NonNull
  public final ImageView searchButton;

  /**
   * Bound from R.id.pi_up_for_grabs. The up-for-grabs count, label and container fields come from
   * the matching tv_up_for_grabs_count, tv_up_for_grabs_label and up_for_grabs_container ids.
   */
  @NonNull
  public final CircularProgressIndicator upForGrabsIndicator;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView filterChipsScroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView resultsCountText;

  @NonNull
  public final TextView upForGrabsCountText;

  @NonNull
  public final TextView upForGrabsLabelText;

  @NonNull
  public final LinearLayout upForGrabsContainer;

  /**
   * Seventeen positional parameters, including three ImageView and three TextView. The compiler
   * cannot catch a swap between two parameters of the same type, so the call in bind must list the
   * views in exactly this order.
   */
  public ParcelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button historyButton,
      @NonNull ImageView sortByButton, @NonNull View fakeStatusBar,
      @NonNull ChipGroup filterChipsGroup, @NonNull FilterButtonBinding filterButton,
      @NonNull ImageView addParcelButton, @NonNull ImageView searchButton,
      @NonNull CircularProgressIndicator upForGrabsIndicator, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull HorizontalScrollView filterChipsScroll, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView resultsCountText, @NonNull TextView upForGrabsCountText,
      @NonNull TextView upForGrabsLabelText, @NonNull LinearLayout upForGrabsContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.historyButton = historyButton;
    this.sortByButton = sortByButton;
    this.fakeStatusBar = fakeStatusBar;
    this.filterChipsGroup = filterChipsGroup;
    this.filterButton = filterButton;
    this.addParcelButton = addParcelButton;
    this.searchButton = searchButton;
    this.upForGrabsIndicator = upForGrabsIndicator;
    this.recyclerView = recyclerView;
    this.filterChipsScroll = filterChipsScroll;
    this.swipeContainer = swipeContainer;
    this.resultsCountText = resultsCountText;
    this.upForGrabsCountText = upForGrabsCountText;
    this.upForGrabsLabelText = upForGrabsLabelText;
    this.upForGrabsContainer = upForGrabsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParcelListBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this labelled block skips the return and lands on the error path after
    // it, with id still holding the id that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = FragmentNavigation.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_history;
      Button btnHistory = FragmentNavigation.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_sort_by;
      ImageView btnSortBy = FragmentNavigation.findChildViewById(rootView, id);
      if (btnSortBy == null) {
        break missingId;
      }

      // The coordinator, list header and toolbar are required only to confirm that they exist;
      // they are never passed on.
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
      // Called only after incFilterButton passed its null check, so the nested bind always
      // receives a view.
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

      id = R.id.pi_up_for_grabs;
      CircularProgressIndicator piUpForGrabs = FragmentNavigation.findChildViewById(rootView, id);
      if (piUpForGrabs == null) {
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

      // The three up-for-grabs ids are checked near the end. When several views are missing, the
      // one earliest in this sequence is reported; for example, app_bar_layout is named before any
      // of these.
      id = R.id.tv_up_for_grabs_count;
      TextView tvUpForGrabsCount = FragmentNavigation.findChildViewById(rootView, id);
      if (tvUpForGrabsCount == null) {
        break missingId;
      }

      id = R.id.tv_up_for_grabs_label;
      TextView tvUpForGrabsLabel = FragmentNavigation.findChildViewById(rootView, id);
      if (tvUpForGrabsLabel == null) {
        break missingId;
      }

      id = R.id.up_for_grabs_container;
      LinearLayout upForGrabsContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (upForGrabsContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException after all nineteen lookups have succeeded.
      return new ParcelListBinding((ConstraintLayout) rootView, appBarLayout, btnHistory,
          btnSortBy, fakeStatusBar, filterChipsGroup, filterButton, ivBtnAddParcel, ivBtnSearch,
          piUpForGrabs, recyclerView, scrollFilterChips, swipeContainer, tvResultsCount,
          tvUpForGrabsCount, tvUpForGrabsLabel, upForGrabsContainer);
    }
    // Example: if tv_up_for_grabs_label is absent, id still holds that constant, and the message
    // ends with a name of the form package:id/tv_up_for_grabs_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
