/*
 * Binds a ConstraintLayout-rooted dialog layout with a title, a description, positive and negative
 * buttons and a close icon. bind looks up five IDs in order, but only the two buttons and the
 * close icon become fields, so the two texts are required yet not exposed.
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
 * Binding for a screen with a title, a description and positive and negative buttons.
 */
public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * Unlike ConfirmDialogBinding, which exposes a back icon, this layout's dismiss control is found
   * under iv_close_button.
   */
  @NonNull
  public final ImageView ivCloseButton;

  public SimpleDialogBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button btnNegative,
      @NonNull Button btnPositive,
      @NonNull ImageView ivCloseButton) {
    this.root = root;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivCloseButton = ivCloseButton;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // Because id is written before every lookup, a missing tv_description leaves id at
    // R.id.tv_description once the three earlier views are found, and that value reaches the
    // throw.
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

      id = R.id.iv_close_button;
      ImageView ivCloseButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = FragmentNavigation.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new SimpleDialogBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          ivCloseButton);
    }
    // Resolves the stored ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
