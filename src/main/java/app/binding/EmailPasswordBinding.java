/*
 * Gives typed access to the email and password screen: app bar, toolbar, both text inputs, the
 * password input layout, the save button and an info-message area. bind looks up each required
 * child in a fixed order and stops at the first null. It then reports that ID's resource name in a
 * NullPointerException. The info container is wrapped in its own InfoMessageBinding during this
 * pass, so callers reach its text views through infoContainer. getRoot returns the root given to
 * bind.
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

public final class EmailPasswordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ExtendedButton btnSave;

  public final TextInputEditText edtEmail;

  public final TextInputEditText edtPassword;

  public final TextInputLayout ilPassword;

  public final InfoMessageBinding infoContainer;

  public final MaterialToolbar toolbar;

  public EmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ExtendedButton btnSave,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtPassword,
      @NonNull TextInputLayout ilPassword, @NonNull InfoMessageBinding infoContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.ilPassword = ilPassword;
    this.infoContainer = infoContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, and each child must be of the type it is cast to. A wrong
   * type fails with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public static EmailPasswordBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return, so the throw below is reached only when
    // some lookup returned null. At that point id holds the ID that was missing.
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

      // The coordinator and the email input layout are required to exist even though no field
      // holds them.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = (TextInputEditText) FragmentNavigation.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ilEmail;
      TextInputLayout ilEmail = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilEmail == null) {
        break missingId;
      }

      id = R.id.ilPassword;
      TextInputLayout ilPassword = (TextInputLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.info_container;
      View infoContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar is checked. If a text view inside the info
      // container is missing, the exception names that inner ID and comes from InfoMessageBinding,
      // even if the toolbar is also absent.
      InfoMessageBinding binding_infoContainer = InfoMessageBinding.bind(infoContainer);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EmailPasswordBinding((ConstraintLayout) rootView, appBarLayout, btnSave, edtEmail,
          edtPassword, ilPassword, binding_infoContainer, toolbar);
    }
    // The ID is converted to its package:type/entry name so the message points at the layout
    // entry, for example ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
