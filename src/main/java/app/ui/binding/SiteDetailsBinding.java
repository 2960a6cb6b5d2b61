/*
 * Binds a site-details screen with a ConstraintLayout root, exposing the app bar, the spaces
 * section, a back button, the site image, an enable switch and five text views. bind checks twenty
 * children one after another in a fixed order, each lookup nested inside the success of the
 * previous one. It builds the holder only when all twenty exist; otherwise it throws naming the
 * first missing id. Ten of the checked views are required but not kept, so removing any of them
 * from the layout breaks bind even though no field refers to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class SiteDetailsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    /**
     * spacesLayout holds the view found under cl_spaces. The field name and the resource id
     * differ, so searching for one will not find the other.
     */
    public final ConstraintLayout spacesLayout;
    public final ImageView ivBackButton;
    public final ImageView ivSiteImage;
    public final SwitchMaterial swSiteEnable;
    public final TextView tvAddress;
    public final TextView tvName;
    public final TextView tvSiteStatusSubtitle;
    public final TextView tvSpacesCount;
    public final TextView tvTypeBadge;

    /**
     * The constructor stores the views as given, with no lookups or null checks; bind is the path
     * that guarantees all of them are non-null.
     */
    public SiteDetailsBinding(
            ConstraintLayout rootView,
            AppBarLayout appBarLayout,
            ConstraintLayout spacesLayout,
            ImageView ivBackButton,
            ImageView ivSiteImage,
            SwitchMaterial swSiteEnable,
            TextView tvAddress,
            TextView tvName,
            TextView tvSiteStatusSubtitle,
            TextView tvSpacesCount,
            TextView tvTypeBadge
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.spacesLayout = spacesLayout;
        this.ivBackButton = ivBackButton;
        this.ivSiteImage = ivSiteImage;
        this.swSiteEnable = swSiteEnable;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvSiteStatusSubtitle = tvSiteStatusSubtitle;
        this.tvSpacesCount = tvSpacesCount;
        this.tvTypeBadge = tvTypeBadge;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static SiteDetailsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a later lookup returns null the exception
        // reports that lookup's resource; views found earlier do not affect the message.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // cl_info and cl_site_status must exist but are discarded. Removing either from the
            // layout makes bind throw, even though no field refers to them.
            id = R.id.cl_info;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, R.id.cl_info);
            if (clInfo != null) {
                id = R.id.cl_site_status;
                ConstraintLayout clSiteStatus = ViewBindings.findChildViewById(rootView, R.id.cl_site_status);
                if (clSiteStatus != null) {
                    // The view under cl_spaces is the one kept; it is passed to the constructor as
                    // spacesLayout.
                    id = R.id.cl_spaces;
                    ConstraintLayout clSpaces = ViewBindings.findChildViewById(rootView, R.id.cl_spaces);
                    if (clSpaces != null) {
                        // The view under container must be a CoordinatorLayout; it is checked and
                        // then dropped.
                        id = R.id.container;
                        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.container);
                        if (coordinatorLayout != null) {
                            // iv_back_button is kept as ivBackButton. It sits between checks whose
                            // views are discarded, so the nesting order, not the field order,
                            // decides which missing view is reported first.
                            id = R.id.iv_back_button;
                            ImageView ivBackButton = ViewBindings.findChildViewById(rootView, R.id.iv_back_button);
                            if (ivBackButton != null) {
                                // iv_history_button, iv_spaces and iv_status are presence checks
                                // only; among the images, the binding exposes just the back button
                                // and the site image.
                                id = R.id.iv_history_button;
                                ImageView ivHistoryButton = ViewBindings.findChildViewById(rootView, R.id.iv_history_button);
                                if (ivHistoryButton != null) {
                                    id = R.id.iv_site_image;
                                    ImageView ivSiteImage = ViewBindings.findChildViewById(rootView, R.id.iv_site_image);
                                    if (ivSiteImage != null) {
                                        id = R.id.iv_spaces;
                                        ImageView ivSpaces = ViewBindings.findChildViewById(rootView, R.id.iv_spaces);
                                        if (ivSpaces != null) {
                                            id = R.id.iv_status;
                                            ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.iv_status);
                                            if (ivStatus != null) {
                                                id = R.id.sw_site_enable;
                                                SwitchMaterial swSiteEnable = ViewBindings.findChildViewById(rootView, R.id.sw_site_enable);
                                                if (swSiteEnable != null) {
                                                    // The id swipeContainer is assigned to
                                                    // NestedScrollView in this layout, so the view under
                                                    // that id must be a NestedScrollView, or the
                                                    // assignment fails with ClassCastException.
                                                    id = R.id.swipeContainer;
                                                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
                                                    if (nestedScrollView != null) {
                                                        // toolbar_menu is required but not stored.
                                                        id = R.id.toolbar_menu;
                                                        Toolbar toolbarMenu = ViewBindings.findChildViewById(rootView, R.id.toolbar_menu);
                                                        if (toolbarMenu != null) {
                                                            id = R.id.tv_address;
                                                            TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tv_address);
                                                            if (tvAddress != null) {
                                                                id = R.id.tv_name;
                                                                TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
                                                                if (tvName != null) {
                                                                    id = R.id.tv_site_status_subtitle;
                                                                    TextView tvSiteStatusSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_site_status_subtitle);
                                                                    if (tvSiteStatusSubtitle != null) {
                                                                        // tv_site_status_title here and tv_spaces_title
                                                                        // below are checked but not stored, while
                                                                        // tv_site_status_subtitle and tv_spaces_count are
                                                                        // kept.
                                                                        id = R.id.tv_site_status_title;
                                                                        TextView tvSiteStatusTitle = ViewBindings.findChildViewById(rootView, R.id.tv_site_status_title);
                                                                        if (tvSiteStatusTitle != null) {
                                                                            id = R.id.tv_spaces_count;
                                                                            TextView tvSpacesCount = ViewBindings.findChildViewById(rootView, R.id.tv_spaces_count);
                                                                            if (tvSpacesCount != null) {
                                                                                id = R.id.tv_spaces_title;
                                                                                TextView tvSpacesTitle = ViewBindings.findChildViewById(rootView, R.id.tv_spaces_title);
                                                                                if (tvSpacesTitle != null) {
                                                                                    // tv_type_badge is the twentieth and last lookup;
                                                                                    // reaching its success branch means every required
                                                                                    // child was found.
                                                                                    id = R.id.tv_type_badge;
                                                                                    TextView tvTypeBadge = ViewBindings.findChildViewById(rootView, R.id.tv_type_badge);
                                                                                    if (tvTypeBadge != null) {
                                                                                        // The ten found views are passed in constructor
                                                                                        // order. The root is cast to ConstraintLayout
                                                                                        // without a check, so another root type throws
                                                                                        // ClassCastException here.
                                                                                        return new SiteDetailsBinding(
                                                                                                (ConstraintLayout) rootView,
                                                                                                appBarLayout,
                                                                                                clSpaces,
                                                                                                ivBackButton,
                                                                                                ivSiteImage,
                                                                                                swSiteEnable,
                                                                                                tvAddress,
                                                                                                tvName,
                                                                                                tvSiteStatusSubtitle,
                                                                                                tvSpacesCount,
                                                                                                tvTypeBadge
                                                                                        );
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

        // For example, if everything up to sw_site_enable is present but swipeContainer is absent,
        // id equals R.id.swipeContainer when the chain exits, and the message names that resource.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
