/*
 * Binds a ConstraintLayout-rooted reason selection layout and exposes the continue button, the
 * back icon and the container for reason entries. bind requires four IDs and drops tv_title after
 * checking it, so a layout without the title still fails to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for the reason selection screen.
 */
public final class ReasonSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivBackButton;

  /**
   * Resolved from R.id.ll_reason_container, the same ID that DescriptionReasonBinding uses.
   */
  @NonNull
  public final LinearLayout llReasonContainer;

  public ReasonSelectBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button btnContinue,
      @NonNull ImageView ivBackButton,
      @NonNull LinearLayout llReasonContainer) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.ivBackButton = ivBackButton;
    this.llReasonContainer = llReasonContainer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ReasonSelectBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // id is set ahead of each lookup. If iv_back_button is absent, btn_continue has already
    // resolved and the break carries R.id.iv_back_button to the throw.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = FragmentNavigation.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ll_reason_container;
      LinearLayout llReasonContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (llReasonContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; a different root type fails the cast with
      // ClassCastException.
      return new ReasonSelectBinding((ConstraintLayout) rootView, btnContinue, ivBackButton,
          llReasonContainer);
    }
    // getResourceName expands the stored ID to its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
