/*
 * Binds a layout with a ConstraintLayout root and exposes a confirm button, an inner
 * CoordinatorLayout, a time input, a close image and the current-time text. bind looks up eleven
 * ids in a fixed order and stops at the first lookup that yields null. It reports that id by its
 * resource name in a NullPointerException. Views looked up only to pass the check, such as the app
 * bar, toolbar and scroll view, are not kept. getRoot returns the root view bind received.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;
import me.direct4.business.design.ui.ExtendedButton;
import me.direct4.business.design.ui.ExtendedTextInput;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class ChangeTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedButton btnConfirm;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExtendedTextInput edtTime;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final TextView tvCurrentResTime;

  /**
   * Assigns the views with no checks of its own; bind has already rejected any null lookup before
   * calling this.
   */
  public ChangeTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedButton btnConfirm,
      @NonNull CoordinatorLayout container, @NonNull ExtendedTextInput edtTime,
      @NonNull ImageView ivCloseButton, @NonNull TextView tvCurrentResTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.edtTime = edtTime;
    this.ivCloseButton = ivCloseButton;
    this.tvCurrentResTime = tvCurrentResTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeTimeBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress, so after a break it identifies the view that was
    // not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. With both
      // app_bar_layout and tv_new_res_time_title missing, the message names app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ExtendedButton btnConfirm = (ExtendedButton) FragmentNavigation.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The container field is a CoordinatorLayout found inside the root and is a different object
      // from rootView; both are exposed.
      id = R.id.container;
      CoordinatorLayout container = (CoordinatorLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edt_time;
      ExtendedTextInput edtTime = (ExtendedTextInput) FragmentNavigation.findChildViewById(rootView, id);
      if (edtTime == null) {
        break missingId;
      }

      id = R.id.ilChangeTime;
      TextInputLayout ilChangeTime = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilChangeTime == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView ivCloseButton = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) FragmentNavigation.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_res_time;
      TextView tvCurrentResTime = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvCurrentResTime == null) {
        break missingId;
      }

      // The two title texts are checked but not stored. They stay required in the layout without
      // being reachable through this binding.
      id = R.id.tv_current_res_time_title;
      TextView tvCurrentResTimeTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvCurrentResTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_res_time_title;
      TextView tvNewResTimeTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvNewResTimeTitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass; a root of another type throws
      // ClassCastException here instead.
      return new ChangeTimeBinding((ConstraintLayout) rootView, btnConfirm, container, edtTime,
          ivCloseButton, tvCurrentResTime);
    }
    // Turns the failing id into its resource name so the exception names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
