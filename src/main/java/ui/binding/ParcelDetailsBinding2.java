/*
 * Collects the views of a parcel details screen into one object with final fields: app bar,
 * toolbar content, action buttons, a swipe-refresh container and an Epoxy list. bind walks a fixed
 * list of resource ids, fetching each through FragmentNavigation.findChildView. The first null
 * aborts the walk and produces a NullPointerException carrying that id's resource name. When all
 * lookups succeed, the root is cast to ConstraintLayout and passed with the found views to the
 * constructor, whose positional order fixes which view lands in which field.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

/**
 * No setters exist, so a binding reflects exactly the views it was built from; a re-inflated
 * layout needs a fresh bind call.
 */
public final class ParcelDetailsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Receives the item_details_container view.
   */
  @NonNull
  public final EpoxyRecyclerView detailsList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final TextView parcelNameText;

  @NonNull
  public final TextView parcelStatusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeBadgeText;

  /**
   * Typed as a plain View and filled from view_title in bind, not from the toolbar_menu Toolbar.
   */
  @NonNull
  public final View titleView;

  /**
   * Four TextView and two ImageView parameters sit side by side, so a reordered argument still
   * compiles but swaps views.
   */
  public ParcelDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull CoordinatorLayout container,
      @NonNull EpoxyRecyclerView detailsList, @NonNull ImageView backButton,
      @NonNull ImageView historyButton, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ConstraintLayout toolbarContent, @NonNull TextView parcelNameText,
      @NonNull TextView parcelStatusText, @NonNull TextView titleText,
      @NonNull TextView typeBadgeText, @NonNull View titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.detailsList = detailsList;
    this.backButton = backButton;
    this.historyButton = historyButton;
    this.swipeContainer = swipeContainer;
    this.toolbarContent = toolbarContent;
    this.parcelNameText = parcelNameText;
    this.parcelStatusText = parcelStatusText;
    this.titleText = titleText;
    this.typeBadgeText = typeBadgeText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParcelDetailsBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; when a lookup returns null, the break leaves id
    // pointing at that view, so the message names it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = FragmentNavigation.findChildView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_primary_action;
      MaterialButton primaryAction = FragmentNavigation.findChildView(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      MaterialButton secondaryAction = FragmentNavigation.findChildView(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = FragmentNavigation.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_details_container;
      EpoxyRecyclerView itemDetailsContainer = FragmentNavigation.findChildView(rootView, id);
      if (itemDetailsContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = FragmentNavigation.findChildView(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_history_button;
      ImageView ivHistoryButton = FragmentNavigation.findChildView(rootView, id);
      if (ivHistoryButton == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = FragmentNavigation.findChildView(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      ConstraintLayout toolbarContent = FragmentNavigation.findChildView(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // The Toolbar is only checked for presence. Its local shares the name titleView with the
      // field, but the constructor receives viewTitle in that position instead.
      id = R.id.toolbar_menu;
      Toolbar titleView = FragmentNavigation.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_parcel_details_name;
      TextView tvParcelDetailsName = FragmentNavigation.findChildView(rootView, id);
      if (tvParcelDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_parcel_status;
      TextView tvParcelStatus = FragmentNavigation.findChildView(rootView, id);
      if (tvParcelStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_badge;
      TextView tvTypeBadge = FragmentNavigation.findChildView(rootView, id);
      if (tvTypeBadge == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = FragmentNavigation.findChildView(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; mapping
      // examples: btn_primary_action becomes primaryButton and tv_parcel_details_name becomes
      // parcelNameText.
      return new ParcelDetailsBinding2((ConstraintLayout) rootView, appBarLayout, primaryAction,
          secondaryAction, container, itemDetailsContainer, ivBackButton, ivHistoryButton,
          swipeContainer, toolbarContent, tvParcelDetailsName, tvParcelStatus, tvTitle, tvTypeBadge,
          viewTitle);
    }
    // Only reached by a break; getResourceName gives the full resource name of the failing id and
    // throws Resources.NotFoundException if these resources lack it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
