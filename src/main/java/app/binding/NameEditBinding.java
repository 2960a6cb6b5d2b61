/*
 * Gives typed access to the name-editing screen: app bar, toolbar, first-name and last-name
 * inputs, and a save button. bind looks up each required child under the root in a fixed order.
 * Only if all eight are found does it construct the binding. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID. getRoot returns the
 * root bind received.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;
import me.direct4.business.design.ui.ExtendedButton;

import util.FragmentNavigation;

public final class NameEditBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ExtendedButton btnSave;

  public final TextInputEditText edtFirstName;

  public final TextInputEditText edtLastName;

  public final MaterialToolbar toolbar;

  public NameEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ExtendedButton btnSave, @NonNull TextInputEditText edtFirstName,
      @NonNull TextInputEditText edtLastName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, and each found view must match the type it is cast to.
   * Otherwise a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static NameEditBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left at the failing ID, bypassing the return.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ExtendedButton btnSave = (ExtendedButton) FragmentNavigation.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The coordinator and both input layouts, il_first_name and ilLastName, must exist for bind
      // to succeed. Only the edit fields inside them are stored.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      TextInputEditText edtFirstName = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      TextInputEditText edtLastName = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.il_first_name;
      TextInputLayout ilFirstName = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilFirstName == null) {
        break missingId;
      }

      id = R.id.ilLastName;
      TextInputLayout ilLastName = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilLastName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and both edit fields share one type.
      // Swapping edtFirstName and edtLastName would still compile but bind the wrong field.
      return new NameEditBinding((ConstraintLayout) rootView, appBarLayout, btnSave, edtFirstName,
          edtLastName, toolbar);
    }
    // Produces a name in package:type/entry form, such as one ending in id/edtLastName when that
    // field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
