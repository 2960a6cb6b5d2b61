/*
 * Binds a search screen with a ConstraintLayout root: an app bar, a search input field, an Epoxy
 * recycler view, a toolbar and a results counter. bind requires eight children, found in a fixed
 * order, yet keeps only four of them plus the root. The no-results container, the no-result text,
 * the input layout and the app bar must all exist, but each is dropped after its check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextInputEditText edtSearch;
    public final EpoxyRecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextView tvResultsCount;

    public SearchScreenBinding(
            ConstraintLayout rootView,
            TextInputEditText edtSearch,
            EpoxyRecyclerView recyclerView,
            MaterialToolbar toolbar,
            TextView tvResultsCount
    ) {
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

    public static SearchScreenBinding bind(View rootView) {
        // id always holds the resource being looked up, so the thrown message names the first
        // child found missing in this order.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // cl_no_results and tv_no_result are presence checks only. A layout without them
            // cannot be bound, even though the binding never exposes them.
            id = R.id.cl_no_results;
            ConstraintLayout clNoResults = ViewBindings.findChildViewById(rootView, R.id.cl_no_results);
            if (clNoResults != null) {
                id = R.id.edt_search;
                TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search);
                if (edtSearch != null) {
                    // il_search is required but not stored; callers reach the text through
                    // edtSearch directly.
                    id = R.id.il_search;
                    TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, R.id.il_search);
                    if (ilSearch != null) {
                        // The recyclerView lookup is assigned to EpoxyRecyclerView, so a plain
                        // RecyclerView under that id fails with ClassCastException.
                        id = R.id.recyclerView;
                        EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                id = R.id.tv_no_result;
                                TextView tvNoResult = ViewBindings.findChildViewById(rootView, R.id.tv_no_result);
                                if (tvNoResult != null) {
                                    id = R.id.tv_results_count;
                                    TextView tvResultsCount = ViewBindings.findChildViewById(rootView, R.id.tv_results_count);
                                    if (tvResultsCount != null) {
                                        // The root is cast to ConstraintLayout without a type
                                        // check.
                                        return new SearchScreenBinding(
                                                (ConstraintLayout) rootView,
                                                edtSearch,
                                                recyclerView,
                                                toolbar,
                                                tvResultsCount
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if every view is present except tv_results_count, the chain falls through
        // from the innermost check and the message names tv_results_count.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
