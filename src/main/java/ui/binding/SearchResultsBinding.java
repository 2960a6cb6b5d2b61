/*
 * Binds a search results screen with a ConstraintLayout root to its search field, an Epoxy list, a
 * toolbar and a results count TextView. bind looks up eight IDs in a fixed order and throws a
 * NullPointerException naming the first one not found. Four of them, app_bar_layout,
 * cl_no_results, il_search and tv_no_result, are required but not stored, so an instance keeps
 * four child references and the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class SearchResultsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextInputEditText edtSearch;

    /**
     * Found under the ID recyclerView, not the recycler_view used by ListDialogBinding and
     * LocationsState.
     */
    public final EpoxyRecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final TextView tvResultsCount;

    public SearchResultsBinding(
            ConstraintLayout rootView,
            TextInputEditText edtSearch,
            EpoxyRecyclerView recyclerView,
            MaterialToolbar toolbar,
            TextView tvResultsCount) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvResultsCount = tvResultsCount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static SearchResultsBinding bind(View rootView) {
        // Tracks the ID under lookup, so a null result leaves it naming the view to report.
        int id;
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) FragmentNavigation.findChildViewById(rootView, R.id.app_bar_layout);
            if (appBarLayout != null) {
                // cl_no_results, like tv_no_result further down, is checked for presence but no
                // field exposes it.
                id = R.id.cl_no_results;
                ConstraintLayout clNoResults = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, R.id.cl_no_results);
                if (clNoResults != null) {
                    id = R.id.edt_search;
                    TextInputEditText edtSearch = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, R.id.edt_search);
                    if (edtSearch != null) {
                        id = R.id.il_search;
                        TextInputLayout ilSearch = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, R.id.il_search);
                        if (ilSearch != null) {
                            id = R.id.recyclerView;
                            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) FragmentNavigation.findChildViewById(rootView, R.id.recyclerView);
                            if (recyclerView != null) {
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.tv_no_result;
                                    TextView tvNoResult = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_no_result);
                                    if (tvNoResult != null) {
                                        id = R.id.tv_results_count;
                                        TextView tvResultsCount = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_results_count);
                                        if (tvResultsCount != null) {
                                            // Only once all eight lookups succeed is the root cast
                                            // to ConstraintLayout and the four kept children
                                            // passed on.
                                            return new SearchResultsBinding((ConstraintLayout) rootView, edtSearch,
                                                    recyclerView, toolbar, tvResultsCount);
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
        // For example, if edt_search is absent, id still holds R.id.edt_search and the message
        // ends with id/edt_search.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
