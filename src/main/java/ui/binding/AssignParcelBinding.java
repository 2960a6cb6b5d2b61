/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeating lookups. The static bind method looks up a fixed list of view ids under the given
 * root, one at a time. It either returns a binding built from the found views or throws, naming
 * the first id it could not find. Only some of the checked views are kept as fields; the others
 * must exist for bind to succeed but are not exposed. getRoot returns the same root view that bind
 * received.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;
import me.direct4.business.design.ui.ExtendedButton;
import me.direct4.business.design.ui.ExtendedTextInput;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class AssignParcelBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedButton btnContinue;

  @NonNull
  public final ExtendedTextInput edtAssign;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final TextView tvCancelWarning;

  @NonNull
  public final TextView tvParcelContent;

  @NonNull
  public final TextView tvParcelsSection;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given and checks none of them itself. bind is the path that checks each
   * view for null first, so calling this constructor directly skips that check.
   */
  public AssignParcelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedButton btnContinue, @NonNull ExtendedTextInput edtAssign,
      @NonNull ImageView ivCloseButton, @NonNull TextView tvCancelWarning,
      @NonNull TextView tvParcelContent, @NonNull TextView tvParcelsSection,
      @NonNull TextView tvSeeAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.edtAssign = edtAssign;
    this.ivCloseButton = ivCloseButton;
    this.tvCancelWarning = tvCancelWarning;
    this.tvParcelContent = tvParcelContent;
    this.tvParcelsSection = tvParcelsSection;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignParcelBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. When a lookup fails, the break leaves that id here for
    // the error message after the block.
    int id;
    // Each lookup that returns null breaks out of this labeled block, so the return at its end is
    // reached only when every id was found.
    missingId: {
      id = R.id.btn_continue;
      ExtendedButton btnContinue = (ExtendedButton) FragmentNavigation.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edt_assign;
      ExtendedTextInput edtAssign = (ExtendedTextInput) FragmentNavigation.findChildViewById(rootView, id);
      if (edtAssign == null) {
        break missingId;
      }

      // ilDropDownAssign, scrollView, toolbar and tvAssignParcel are required here but are not
      // passed to the constructor. A layout without any one of them fails to bind even though the
      // binding never exposes that view.
      id = R.id.ilDropDownAssign;
      TextInputLayout ilDropDownAssign = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilDropDownAssign == null) {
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

      id = R.id.tv_assign_parcel;
      TextView tvAssignParcel = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvAssignParcel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_warning;
      TextView tvCancelWarning = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvCancelWarning == null) {
        break missingId;
      }

      id = R.id.tv_parcel_content;
      TextView tvParcelContent = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvParcelContent == null) {
        break missingId;
      }

      id = R.id.tv_parcels_section;
      TextView tvParcelsSection = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvParcelsSection == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      TextView tvSeeAll = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new AssignParcelBinding((ConstraintLayout) rootView, btnContinue, edtAssign,
          ivCloseButton, tvCancelWarning, tvParcelContent, tvParcelsSection, tvSeeAll, tvTitle);
    }
    // For example, if tv_cancel_warning is absent, the first seven lookups pass and id still holds
    // that view's id. The message then ends with its resource name in package:type/entry form.
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
