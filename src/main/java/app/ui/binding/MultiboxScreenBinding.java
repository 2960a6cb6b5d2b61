/*
 * Binds a screen layout with a ConstraintLayout root: an app bar with a toolbar, a coordinator
 * container, a horizontally scrolling grid, a swipe-refresh container and a ViewPager2. bind looks
 * up seven children in a fixed order, each lookup nested inside the previous one's success. It
 * either returns a holder with six of them or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class MultiboxScreenBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final CoordinatorLayout coordinatorContainer;
    public final LinearLayout gridContainer;
    public final HorizontalScrollView gridScrollContainer;
    public final SwipeRefreshLayout swipeContainer;
    public final Toolbar toolbar;
    public final ViewPager2 vpMultiboxes;

    public MultiboxScreenBinding(
            ConstraintLayout rootView,
            CoordinatorLayout coordinatorContainer,
            LinearLayout gridContainer,
            HorizontalScrollView gridScrollContainer,
            SwipeRefreshLayout swipeContainer,
            Toolbar toolbar,
            ViewPager2 vpMultiboxes
    ) {
        this.rootView = rootView;
        this.coordinatorContainer = coordinatorContainer;
        this.gridContainer = gridContainer;
        this.gridScrollContainer = gridScrollContainer;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.vpMultiboxes = vpMultiboxes;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static MultiboxScreenBinding bind(View rootView) {
        // app_bar_layout is looked up first and must exist, but the AppBarLayout itself is not
        // kept in the binding.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // The view is looked up by R.id.container and stored as coordinatorContainer. The
            // lookup result is assigned to CoordinatorLayout, so a view of another type under that
            // id fails with ClassCastException here.
            id = R.id.container;
            CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, R.id.container);
            if (coordinatorContainer != null) {
                id = R.id.grid_container;
                LinearLayout gridContainer = ViewBindings.findChildViewById(rootView, R.id.grid_container);
                if (gridContainer != null) {
                    id = R.id.grid_scroll_container;
                    HorizontalScrollView gridScrollContainer = ViewBindings.findChildViewById(rootView, R.id.grid_scroll_container);
                    if (gridScrollContainer != null) {
                        // swipeContainer is a camelCase id among snake_case ones; the lookup must
                        // match the layout's id exactly.
                        id = R.id.swipeContainer;
                        SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
                        if (swipeContainer != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // vpMultiboxes is the final check; bind constructs the binding
                                // only when it is found.
                                id = R.id.vpMultiboxes;
                                ViewPager2 vpMultiboxes = ViewBindings.findChildViewById(rootView, R.id.vpMultiboxes);
                                if (vpMultiboxes != null) {
                                    // The root is cast to ConstraintLayout without a check, so a
                                    // different root type throws ClassCastException after every
                                    // child lookup has succeeded.
                                    return new MultiboxScreenBinding(
                                            (ConstraintLayout) rootView,
                                            coordinatorContainer,
                                            gridContainer,
                                            gridScrollContainer,
                                            swipeContainer,
                                            toolbar,
                                            vpMultiboxes
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message names the last id attempted. For example, if the toolbar is missing, id was
        // just set to R.id.toolbar, and the message reports that resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
