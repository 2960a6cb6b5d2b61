/*
 * Binds a screen with a ConstraintLayout root that holds a back button, a positive button, a
 * circular loading indicator and an Epoxy recycler view. bind resolves six IDs in order, including
 * a title and a description that it checks but does not store. It throws a NullPointerException
 * naming the first ID it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class RecyclerLoadingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final ImageView backButton;
    /**
     * A Material CircularProgressIndicator filled from loading_indicator; the binding only exposes
     * it and does not set its state.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;
    /**
     * An Epoxy subclass of RecyclerView filled from recycler_view.
     */
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    public RecyclerLoadingBinding(@NonNull ConstraintLayout root,
        @NonNull Button positiveButton, @NonNull ImageView backButton,
        @NonNull CircularProgressIndicator loadingIndicator,
        @NonNull EpoxyRecyclerView recyclerView) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.backButton = backButton;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static RecyclerLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_positive;
            Button btnPositive = FragmentNavigation.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            // iv_back_button is the same ID used for the back button in the parcel-assign layout;
            // each bind searches only under its own root, so the two do not clash.
            id = R.id.iv_back_button;
            ImageView btnBack = FragmentNavigation.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            CircularProgressIndicator loadingIndicator = FragmentNavigation.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = FragmentNavigation.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // tv_desc and tv_title are presence checks: bind throws without them, though no field
            // holds them.
            id = R.id.tv_desc;
            TextView tvDesc = FragmentNavigation.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a ConstraintLayout.
            return new RecyclerLoadingBinding((ConstraintLayout) rootView, btnPositive, btnBack,
                loadingIndicator, recyclerView);
        }
        // Example: if loading_indicator is absent, the first two lookups pass, id is
        // R.id.loading_indicator, and its package:id/loading_indicator name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
