/*
 * Binds a search panel with a LinearLayout root, holding a close button, a search field and a
 * RecyclerView. bind checks four children in a fixed order, keeps three of them, and throws naming
 * the first id it could not find.
 */
package app.viewbinding.forms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class SearchViewBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextInputEditText edtSearch;
    public final RecyclerView recyclerView;

    public SearchViewBinding(
            LinearLayout rootView,
            ImageView closeButton,
            TextInputEditText edtSearch,
            RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.edtSearch = edtSearch;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static SearchViewBinding bind(View rootView) {
        // id starts at close_button and advances with each lookup, so the message reflects where
        // the chain stopped.
        int id = R.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton != null) {
            id = R.id.edt_search;
            TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search);
            if (edtSearch != null) {
                id = R.id.il_search;
                // il_search is required for binding to succeed but is not exposed.
                TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, R.id.il_search);
                if (ilSearch != null) {
                    id = R.id.recyclerView;
                    // Here recyclerView is assigned to a plain RecyclerView, so an Epoxy subclass
                    // under the same id still binds.
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        return new SearchViewBinding(
                                (LinearLayout) rootView,
                                closeButton,
                                edtSearch,
                                recyclerView
                        );
                    }
                }
            }
        }

        // For example, a layout missing only the close button fails on the first check and reports
        // close_button, and no later lookups run.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
