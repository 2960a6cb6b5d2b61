/*
 * Binds a LinearLayout-rooted screen with an app bar, a toolbar, a close button and a ViewPager2.
 * bind looks up four IDs in order and keeps only the close button and the pager. It throws a
 * NullPointerException naming the first ID that is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class PagerToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView closeButton;
    /**
     * An AndroidX ViewPager2 filled from view_pager; the binding exposes it but sets no adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public PagerToolbarBinding(@NonNull LinearLayout root,
        @NonNull ImageView closeButton, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.closeButton = closeButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static PagerToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The app bar layout and the toolbar below are presence checks: bind throws without
            // them, yet no field holds them, so callers reach them only by looking them up under
            // root.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = FragmentNavigation.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.iv_close_button;
            ImageView closeButton = FragmentNavigation.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = FragmentNavigation.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = FragmentNavigation.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a LinearLayout.
            return new PagerToolbarBinding((LinearLayout) rootView, closeButton, viewPager);
        }
        // Example: if the toolbar is absent, app_bar_layout and iv_close_button pass, id becomes
        // R.id.toolbar, and its package:id/toolbar name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
