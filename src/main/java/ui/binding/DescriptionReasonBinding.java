/*
 * Binds a layout whose root is a LinearLayout and exposes the continue button, the close icon and
 * the container for reason entries. bind requires five IDs, looked up in the order written, and
 * gives fields to only three of them; tv_description and tv_title are checked but not exposed.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for screens with a description and selectable reason list.
 */
public final class DescriptionReasonBinding implements ViewBinding {
  /**
   * Root cast from rootView in bind; unlike the ConstraintLayout-rooted bindings in this package,
   * this layout must have a LinearLayout at its top.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final LinearLayout llReasonContainer;

  public DescriptionReasonBinding(
      @NonNull LinearLayout root,
      @NonNull Button btnContinue,
      @NonNull ImageView ivCloseButton,
      @NonNull LinearLayout llReasonContainer) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.ivCloseButton = ivCloseButton;
    this.llReasonContainer = llReasonContainer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DescriptionReasonBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // Every lookup writes id first, so a break reports exactly the ID that failed; a missing
    // tv_description leaves id at R.id.tv_description.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = FragmentNavigation.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView ivCloseButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.ll_reason_container;
      LinearLayout llReasonContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (llReasonContainer == null) {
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

      // The cast succeeds only when the inflated root is a LinearLayout; any other root type makes
      // it throw ClassCastException.
      return new DescriptionReasonBinding((LinearLayout) rootView, btnContinue, ivCloseButton,
          llReasonContainer);
    }
    // Rebuilds the readable resource name from the ID remembered in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
