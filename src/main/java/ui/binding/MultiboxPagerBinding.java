/*
 * Binds a ConstraintLayout-rooted screen with a ViewPager2, a horizontally scrolling grid, a
 * confirm button, a description text and a loading indicator. bind tries eight IDs in a fixed
 * order. When all of them resolve, it passes seven of them plus the root to the constructor;
 * tv_title is required but keeps no field. A missing ID stops the sequence at that point, so later
 * lookups are not attempted.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for the ViewPager-backed multibox grid screen.
 */
public final class MultiboxPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout gridContainer;

  /**
   * gridContainer and this scroll view are found by separate IDs, so the binding does not rely on
   * how they are nested.
   */
  @NonNull
  public final HorizontalScrollView gridScrollContainer;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView tvDescription;

  /**
   * Bound from R.id.vpMultiboxes; this layout ID is camel case, unlike the snake-case IDs of the
   * other fields.
   */
  @NonNull
  public final ViewPager2 vpMultiboxes;

  /**
   * Takes views that bind has already resolved and performs no lookups or null checks itself.
   */
  public MultiboxPagerBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button btnConfirm,
      @NonNull LinearLayout gridContainer,
      @NonNull HorizontalScrollView gridScrollContainer,
      @NonNull ImageView ivBackButton,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull TextView tvDescription,
      @NonNull ViewPager2 vpMultiboxes) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.gridContainer = gridContainer;
    this.gridScrollContainer = gridScrollContainer;
    this.ivBackButton = ivBackButton;
    this.loadingIndicator = loadingIndicator;
    this.tvDescription = tvDescription;
    this.vpMultiboxes = vpMultiboxes;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MultiboxPagerBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // Because id is overwritten before each lookup, the value left at a break names the first
    // absent view. A layout lacking grid_container stops there with id = R.id.grid_container and
    // never looks up the later IDs.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = FragmentNavigation.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.grid_container;
      LinearLayout gridContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      id = R.id.grid_scroll_container;
      HorizontalScrollView gridScrollContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (gridScrollContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = FragmentNavigation.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The title must exist for bind to succeed, although the returned binding gives no access to
      // it.
      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpMultiboxes;
      ViewPager2 vpMultiboxes = FragmentNavigation.findChildViewById(rootView, id);
      if (vpMultiboxes == null) {
        break missingId;
      }

      return new MultiboxPagerBinding((ConstraintLayout) rootView, btnConfirm, gridContainer,
          gridScrollContainer, ivBackButton, loadingIndicator, tvDescription, vpMultiboxes);
    }
    // For a missing pager, the text becomes the fixed prefix followed by the package-qualified
    // name ending in id/vpMultiboxes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
