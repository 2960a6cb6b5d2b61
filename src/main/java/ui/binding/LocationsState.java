/*
 * Binds a locations screen with a ConstraintLayout root to its coordinator layout, search field,
 * filter chip group and its scroller, a swipe-refresh container, a toolbar, an Epoxy list and an
 * included filter button. bind checks eleven child IDs in order and throws a NullPointerException
 * naming the first one that is not found. The included filter button is wrapped into its own
 * FilterButtonBinding partway through the walk, before the later lookups run. app_bar_layout,
 * il_search and toolbar_content must exist but are not kept, so an instance holds eight child
 * references plus the root.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding3.FilterButtonBinding;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class LocationsState implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CoordinatorLayout coordinator;

    public final TextInputEditText edtSearch;

    public final ChipGroup filterChipsGroup;

    /**
     * Holds the binding built from the included inc_filter_button view rather than the view
     * itself.
     */
    public final FilterButtonBinding incFilterButton;

    public final EpoxyRecyclerView recyclerView;

    public final HorizontalScrollView scrollFilterChips;

    public final SwipeRefreshLayout swipeContainer;

    public final MaterialToolbar toolbar;

    public LocationsState(
            ConstraintLayout rootView,
            CoordinatorLayout coordinator,
            TextInputEditText edtSearch,
            ChipGroup filterChipsGroup,
            FilterButtonBinding incFilterButton,
            EpoxyRecyclerView recyclerView,
            HorizontalScrollView scrollFilterChips,
            SwipeRefreshLayout swipeContainer,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.edtSearch = edtSearch;
        this.filterChipsGroup = filterChipsGroup;
        this.incFilterButton = incFilterButton;
        this.recyclerView = recyclerView;
        this.scrollFilterChips = scrollFilterChips;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LocationsState bind(View rootView) {
        int id;
        missingId:
        {
            // app_bar_layout is the first required ID; it is only checked for presence and never
            // stored.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) FragmentNavigation.findChildViewById(rootView, R.id.app_bar_layout);
            if (appBarLayout != null) {
                id = R.id.coordinator;
                CoordinatorLayout coordinator = (CoordinatorLayout) FragmentNavigation.findChildViewById(rootView, R.id.coordinator);
                if (coordinator != null) {
                    id = R.id.edt_search;
                    TextInputEditText edtSearch = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, R.id.edt_search);
                    if (edtSearch != null) {
                        id = R.id.filter_chips_group;
                        ChipGroup filterChipsGroup = (ChipGroup) FragmentNavigation.findChildViewById(rootView, R.id.filter_chips_group);
                        if (filterChipsGroup != null) {
                            id = R.id.il_search;
                            TextInputLayout ilSearch = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, R.id.il_search);
                            if (ilSearch != null) {
                                id = R.id.inc_filter_button;
                                // Fetched as a plain View with no cast, because the included
                                // layout's root goes to FilterButtonBinding.bind instead of into a
                                // field.
                                View incFilterButton = FragmentNavigation.findChildViewById(rootView, R.id.inc_filter_button);
                                if (incFilterButton != null) {
                                    // Runs before recycler_view and the later IDs are checked, so
                                    // this nested binding is built even on calls that go on to
                                    // fail at a later missing view.
                                    FilterButtonBinding binding_incFilterButton = FilterButtonBinding.bind(incFilterButton);
                                    id = R.id.recycler_view;
                                    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) FragmentNavigation.findChildViewById(rootView, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        id = R.id.scroll_filter_chips;
                                        HorizontalScrollView scrollFilterChips = (HorizontalScrollView) FragmentNavigation.findChildViewById(rootView, R.id.scroll_filter_chips);
                                        if (scrollFilterChips != null) {
                                            id = R.id.swipeContainer;
                                            SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) FragmentNavigation.findChildViewById(rootView, R.id.swipeContainer);
                                            if (swipeContainer != null) {
                                                id = R.id.toolbar;
                                                MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, R.id.toolbar);
                                                if (toolbar != null) {
                                                    id = R.id.toolbar_content;
                                                    // toolbar_content is the last required view and,
                                                    // like app_bar_layout and il_search, is not kept
                                                    // after the check.
                                                    ConstraintLayout toolbarContent = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, R.id.toolbar_content);
                                                    if (toolbarContent != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all eleven lookups return non-null.
                                                        return new LocationsState((ConstraintLayout) rootView, coordinator,
                                                                edtSearch, filterChipsGroup, binding_incFilterButton, recyclerView,
                                                                scrollFilterChips, swipeContainer, toolbar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failing ID to its resource name; for example, a missing swipeContainer
        // yields a message ending in id/swipeContainer.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
