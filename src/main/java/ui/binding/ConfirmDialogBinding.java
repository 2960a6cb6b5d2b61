/*
 * Binds a confirmation layout whose root is a ConstraintLayout and exposes the two buttons and the
 * back icon as fields. bind checks six IDs in order and constructs the binding only when all of
 * them are present; cl_actions, tv_desc and tv_title must exist but get no field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for a confirmation screen with positive and negative buttons.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  /**
   * Set from the rootView given to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView ivBackButton;

  public ConfirmDialogBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button btnNegative,
      @NonNull Button btnPositive,
      @NonNull ImageView ivBackButton) {
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivBackButton = ivBackButton;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // A break carries id out of the block unchanged, so the ID assigned just before the failed
    // lookup is the one reported; with no btn_positive in the layout, id is R.id.btn_positive when
    // the throw runs.
    missingId: {
      id = R.id.btn_negative;
      Button btnNegative = FragmentNavigation.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = FragmentNavigation.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The action row container is only checked for presence and is not passed to the
      // constructor.
      id = R.id.cl_actions;
      ConstraintLayout clActions = FragmentNavigation.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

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

      return new ConfirmDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          ivBackButton);
    }
    // getResourceName turns the integer ID back into its package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
