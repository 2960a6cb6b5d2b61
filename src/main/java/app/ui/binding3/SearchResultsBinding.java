/*
 * Binds a search results screen into final typed fields: a three-state select-all checkbox, a
 * search field, a close icon, an Epoxy recycler and a swipe-to-refresh layout. It has the same
 * shape as SearchListBinding. bind looks up each required child by ID, and the first one missing
 * ends the search with an exception that names it. Only when all are found is the root cast to
 * CoordinatorLayout and passed with them to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.sephiroth.android.library.checkbox3state.CheckBox3;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class SearchResultsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Bound from cb_select_all. Its type is CheckBox3 from the checkbox3state library, so a plain
     * CheckBox under that ID fails the typed assignment in bind.
     */
    @NonNull
    public final CheckBox3 selectAllCheckBox;

    /**
     * The edit field from edt_search. bind also requires its il_search wrapper, which is not kept.
     */
    @NonNull
    public final TextInputEditText searchEdit;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final LinearLayout selectAllLabel;

    /**
     * Filled from the view with ID swipeContainer.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Stores arguments as given. Because several are LinearLayout or View subtypes, argument order
     * at the call site decides which view each field holds.
     */
    public SearchResultsBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull CheckBox3 selectAllCheckBox, @NonNull TextInputEditText searchEdit,
            @NonNull ImageView closeButton, @NonNull EpoxyRecyclerView recyclerView,
            @NonNull LinearLayout selectAllLabel, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootLayout = rootLayout;
        this.selectAllCheckBox = selectAllCheckBox;
        this.searchEdit = searchEdit;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.selectAllLabel = selectAllLabel;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns the root cast in bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Checks run in a fixed order, and the earliest absent ID wins. For example, if
     * select_all_label and swipeContainer are both missing, select_all_label is reported.
     */
    @NonNull
    public static SearchResultsBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last looked-up view so a missing one can be reported by name
        missingId: {
            id = R.id.cb_select_all;
            CheckBox3 selectAllCheckBox = FragmentNavigation.findChildViewById(rootView, id);
            if (selectAllCheckBox == null) {
                break missingId;
            }

            // These three lookups only enforce that the layout contains the views:
            // content_container, divider and il_search.
            id = R.id.content_container;
            LinearLayout contentContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = FragmentNavigation.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edt_search;
            TextInputEditText searchEdit = FragmentNavigation.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.il_search;
            TextInputLayout ilSearch = FragmentNavigation.findChildViewById(rootView, id);
            if (ilSearch == null) {
                break missingId;
            }

            id = R.id.iv_close_button;
            ImageView closeButton = FragmentNavigation.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = FragmentNavigation.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.select_all_label;
            LinearLayout selectAllLabel = FragmentNavigation.findChildViewById(rootView, id);
            if (selectAllLabel == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = FragmentNavigation.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout raises ClassCastException here, only after
            // every child lookup has succeeded.
            return new SearchResultsBinding((CoordinatorLayout) rootView, selectAllCheckBox,
                    searchEdit, closeButton, recyclerView, selectAllLabel, swipeContainer);
        }
        // The resource name uses the form package:id/entry. For example, a missing recyclerView
        // yields a name ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
