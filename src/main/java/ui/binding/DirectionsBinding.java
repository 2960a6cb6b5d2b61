/*
 * Binds a directions view with a LinearLayout root to two ConstraintLayout sections, a close icon,
 * a circular progress indicator, a TabLayout, a ViewPager2 and three text views. bind walks eleven
 * child IDs in a fixed order, stopping at the first lookup that returns null and throwing a
 * NullPointerException that names that ID. Nine of the found children go to the constructor;
 * content_container and tv_directions_text are checked for presence only. The instance just holds
 * the references, and getRoot hands back the root given to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;
import util.FragmentNavigation;

public final class DirectionsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ConstraintLayout clDirections;

    public final ConstraintLayout clDirectionsInfo;

    public final ImageView ivCloseButton;

    public final CircularProgressIndicator loadingIndicator;

    public final TabLayout tabLayout;

    public final TextView tvDirections;

    public final TextView tvNoInfo;

    public final TextView tvSiteTitle;

    /**
     * The last child bind looks up; it must be found before any instance is built.
     */
    public final ViewPager2 viewPager;

    public DirectionsBinding(
            LinearLayout rootView,
            ConstraintLayout clDirections,
            ConstraintLayout clDirectionsInfo,
            ImageView ivCloseButton,
            CircularProgressIndicator loadingIndicator,
            TabLayout tabLayout,
            TextView tvDirections,
            TextView tvNoInfo,
            TextView tvSiteTitle,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clDirections = clDirections;
        this.clDirectionsInfo = clDirectionsInfo;
        this.ivCloseButton = ivCloseButton;
        this.loadingIndicator = loadingIndicator;
        this.tabLayout = tabLayout;
        this.tvDirections = tvDirections;
        this.tvNoInfo = tvNoInfo;
        this.tvSiteTitle = tvSiteTitle;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DirectionsBinding bind(View rootView) {
        // Holds the ID of the lookup in progress; because it is assigned before every lookup, the
        // value left after a null result is the one to report.
        int id;
        missingId:
        {
            id = R.id.cl_directions;
            ConstraintLayout clDirections = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, R.id.cl_directions);
            if (clDirections != null) {
                id = R.id.cl_directions_info;
                ConstraintLayout clDirectionsInfo = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, R.id.cl_directions_info);
                if (clDirectionsInfo != null) {
                    // content_container must exist as a LinearLayout, but the reference is dropped
                    // after this check and no field keeps it.
                    id = R.id.content_container;
                    LinearLayout contentContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, R.id.content_container);
                    if (contentContainer != null) {
                        id = R.id.iv_close_button;
                        ImageView ivCloseButton = (ImageView) FragmentNavigation.findChildViewById(rootView, R.id.iv_close_button);
                        if (ivCloseButton != null) {
                            id = R.id.loading_indicator;
                            CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, R.id.loading_indicator);
                            if (loadingIndicator != null) {
                                id = R.id.tab_layout;
                                TabLayout tabLayout = (TabLayout) FragmentNavigation.findChildViewById(rootView, R.id.tab_layout);
                                if (tabLayout != null) {
                                    id = R.id.tv_directions;
                                    TextView tvDirections = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_directions);
                                    if (tvDirections != null) {
                                        // Same presence-only rule as content_container:
                                        // tv_directions_text is required yet not stored.
                                        id = R.id.tv_directions_text;
                                        TextView tvDirectionsText = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_directions_text);
                                        if (tvDirectionsText != null) {
                                            id = R.id.tv_no_info;
                                            TextView tvNoInfo = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_no_info);
                                            if (tvNoInfo != null) {
                                                id = R.id.tv_site_title;
                                                TextView tvSiteTitle = (TextView) FragmentNavigation.findChildViewById(rootView, R.id.tv_site_title);
                                                if (tvSiteTitle != null) {
                                                    id = R.id.view_pager;
                                                    ViewPager2 viewPager = (ViewPager2) FragmentNavigation.findChildViewById(rootView, R.id.view_pager);
                                                    if (viewPager != null) {
                                                        // Nine children are passed in lookup order with the
                                                        // two presence-only views left out; the cast of the
                                                        // root to LinearLayout is deferred until every
                                                        // lookup has succeeded.
                                                        return new DirectionsBinding((LinearLayout) rootView, clDirections,
                                                                clDirectionsInfo, ivCloseButton, loadingIndicator,
                                                                tabLayout, tvDirections, tvNoInfo, tvSiteTitle, viewPager);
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
            // Leaves the labelled block after any null lookup, so the error path runs with id
            // still set to the failing lookup.
            break missingId;
        }
        // Resolves id to its resource name; for example, a missing loading_indicator gives a
        // message ending in id/loading_indicator.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
