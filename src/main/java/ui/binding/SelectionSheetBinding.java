/*
 * Binds a selection sheet with a ConstraintLayout root to its list, filter chips, sort button,
 * select-all checkbox, bottom action bar and the text views for accept, assign, cancel, delete and
 * the selected and total counts. bind walks twenty child IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find; an instance is built only when every
 * lookup succeeds. An included filter button is turned into its own FilterButtonBinding partway
 * through. header_barrier and tv_title are required but not kept, leaving eighteen child
 * references plus the root for callers.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import app.ui.binding3.FilterButtonBinding;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class SelectionSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class placed under bottom_padding satisfies bind without a
     * cast.
     */
    public final View bottomPadding;

    /**
     * bind casts the view under btn_sort_by to ImageView, so the layout must use an ImageView or a
     * subclass there regardless of the btn prefix.
     */
    public final ImageView btnSortBy;

    /**
     * The cast in bind requires a CheckBox3 or a subclass under cb_select_all; any other checkbox
     * class fails with a ClassCastException.
     */
    public final CheckBox3 cbSelectAll;

    public final ConstraintLayout clBottomSheetAction;

    /**
     * Despite its cl prefix this is a LinearLayout; bind casts the cl_select_all view to
     * LinearLayout.
     */
    public final LinearLayout clSelectAll;

    public final ChipGroup filterChipsGroup;

    /**
     * Holds the binding built from the included inc_filter_button view, not the view itself.
     */
    public final FilterButtonBinding incFilterButton;

    /**
     * Looked up under recyclerView, the same spelling SearchResultsBinding uses, unlike
     * recycler_view in LocationsState.
     */
    public final EpoxyRecyclerView recyclerView;

    public final HorizontalScrollView scrollFilterChips;

    /**
     * A ConstraintLayout under select_all_label rather than a text view; bind casts it to
     * ConstraintLayout.
     */
    public final ConstraintLayout selectAllLabel;

    public final SwipeRefreshLayout swipeContainer;

    public final MaterialToolbar toolbar;

    public final TextView tvAccept;

    public final TextView tvAllResultsCount;

    public final TextView tvAssign;

    public final TextView tvBtnCancel;

    public final TextView tvDelete;

    /**
     * The last stored field; tv_title is looked up after it but has no field.
     */
    public final TextView tvNumOfSelected;

    /**
     * Arguments follow field declaration order, which matches bind's lookup order except that
     * header_barrier and tv_title are left out.
     */
    public SelectionSheetBinding(
            ConstraintLayout rootView,
            View bottomPadding,
            ImageView btnSortBy,
            CheckBox3 cbSelectAll,
            ConstraintLayout clBottomSheetAction,
            LinearLayout clSelectAll,
            ChipGroup filterChipsGroup,
            FilterButtonBinding incFilterButton,
            EpoxyRecyclerView recyclerView,
            HorizontalScrollView scrollFilterChips,
            ConstraintLayout selectAllLabel,
            SwipeRefreshLayout swipeContainer,
            MaterialToolbar toolbar,
            TextView tvAccept,
            TextView tvAllResultsCount,
            TextView tvAssign,
            TextView tvBtnCancel,
            TextView tvDelete,
            TextView tvNumOfSelected) {
        this.rootView = rootView;
        this.bottomPadding = bottomPadding;
        this.btnSortBy = btnSortBy;
        this.cbSelectAll = cbSelectAll;
        this.clBottomSheetAction = clBottomSheetAction;
        this.clSelectAll = clSelectAll;
        this.filterChipsGroup = filterChipsGroup;
        this.incFilterButton = incFilterButton;
        this.recyclerView = recyclerView;
        this.scrollFilterChips = scrollFilterChips;
        this.selectAllLabel = selectAllLabel;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.tvAccept = tvAccept;
        this.tvAllResultsCount = tvAllResultsCount;
        this.tvAssign = tvAssign;
        this.tvBtnCancel = tvBtnCancel;
        this.tvDelete = tvDelete;
        this.tvNumOfSelected = tvNumOfSelected;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static SelectionSheetBinding bind(View rootView) {
        // Set before each of the twenty lookups so the error path can name the first absent view.
        int id;
        missingId:
        {
            id = R.id.bottom_padding;
            // No cast here: bottom_padding only has to exist.
            View bottomPadding = FragmentNavigation.findChildViewById(rootView, R.id.bottom_padding);
            if (bottomPadding != null) {
                id = R.id.btn_sort_by;
                ImageView btnSortBy = (ImageView) FragmentNavigation.findChildViewById(rootView, R.id.btn_sort_by);
                if (btnSortBy != null) {
                    id = R.id.cb_select_all;
                    CheckBox3 cbSelectAll = (CheckBox3) FragmentNavigation.findChildViewById(rootView, R.id.cb_select_all);
                    if (cbSelectAll != null) {
                        id = R.id.cl_bottom_sheet_action;
                        ConstraintLayout clBottomSheetAction = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, R.id.cl_bottom_sheet_action);
                        if (clBottomSheetAction != null) {
                            id = R.id.cl_select_all;
                            LinearLayout clSelectAll = (LinearLayout) FragmentNavigation.findChildViewById(rootView, R.id.cl_select_all);
                            if (clSelectAll != null) {
                                id = R.id.filter_chips_group;
                                ChipGroup filterChipsGroup = (ChipGroup) FragmentNavigation.findChildViewById(rootView, R.id.filter_chips_group);
                                if (filterChipsGroup != null) {
                                    id = R.id.header_barrier;
                                    // header_barrier must be present as a ConstraintLayout
                                    // Barrier, but the reference is discarded after the check.
                                    Barrier headerBarrier = (Barrier) FragmentNavigation.findChildViewById(rootView, R.id.header_barrier);
                                    if (headerBarrier != null) {
                                        id = R.id.inc_filter_button;
                                        // Fetched as a plain View because its root goes to
                                        // FilterButtonBinding.bind instead of into a field.
                                        View incFilterButton = FragmentNavigation.findChildViewById(rootView, R.id.inc_filter_button);
                                        if (incFilterButton != null) {
                                            // Built before recyclerView and the remaining IDs are
                                            // checked, so the nested binding exists even on calls
                                            // that later fail on a missing view.
                                            FilterButtonBinding binding_incFilterButton = FilterButtonBinding.bind(incFilterButton);
                                            id = R.id.recyclerView;
                                            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) FragmentNavigation.findChildViewById(rootView, R.id.recyclerView);
                                            if (recyclerView != null) {
                                                id = R.id.scroll_filter_chips;
                                                HorizontalScrollView scrollFilterChips = (HorizontalScrollView) FragmentNavigation.findChildViewById(rootView, R.id.scroll_filter_chips);
                                                if (scrollFilterChips != null) {
                                                    id = R.id.select_all_label;
                                                    ConstraintLayout selectAllLabel = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, R.id.select_all_label);
                                                    if (selectAllLabel != null) {
                                                        id = R.id.swipeContainer;
                                                        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) FragmentNavigation.findChildViewById(rootView, R.id.swipeContainer);
                                                        if (swipeContainer != null) {
                                                            id = R.id.toolbar;
                                                            MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                id = R.id.tv_accept;
                                                                TextView tvAccept = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_accept);
                                                                if (tvAccept != null) {
                                                                    id = R.id.tv_all_results_count;
                                                                    TextView tvAllResultsCount = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_all_results_count);
                                                                    if (tvAllResultsCount != null) {
                                                                        id = R.id.tv_assign;
                                                                        TextView tvAssign = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_assign);
                                                                        if (tvAssign != null) {
                                                                            id = R.id.tv_btn_cancel;
                                                                            TextView tvBtnCancel = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_btn_cancel);
                                                                            if (tvBtnCancel != null) {
                                                                                id = R.id.tv_delete;
                                                                                TextView tvDelete = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_delete);
                                                                                if (tvDelete != null) {
                                                                                    id = R.id.tv_num_of_selected;
                                                                                    TextView tvNumOfSelected = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_num_of_selected);
                                                                                    if (tvNumOfSelected != null) {
                                                                                        id = R.id.tv_title;
                                                                                        // tv_title is the last required ID; it gates
                                                                                        // construction but is not stored.
                                                                                        TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_title);
                                                                                        if (tvTitle != null) {
                                                                                            // The root is cast to ConstraintLayout only here,
                                                                                            // after all twenty lookups have returned non-null.
                                                                                            return new SelectionSheetBinding((ConstraintLayout) rootView,
                                                                                                    bottomPadding, btnSortBy, cbSelectAll, clBottomSheetAction,
                                                                                                    clSelectAll, filterChipsGroup, binding_incFilterButton, recyclerView,
                                                                                                    scrollFilterChips, selectAllLabel, swipeContainer, toolbar, tvAccept,
                                                                                                    tvAllResultsCount, tvAssign, tvBtnCancel, tvDelete, tvNumOfSelected);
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Control comes here only from a null lookup; leaving the block keeps id at the
            // failing ID for the message.
            break missingId;
        }
        // For example, with tv_delete absent, every earlier lookup passes, id holds
        // R.id.tv_delete, and the message ends with id/tv_delete.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
