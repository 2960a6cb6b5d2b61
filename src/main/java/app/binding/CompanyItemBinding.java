/*
 * Gives typed access to a company row layout: its avatar, avatar tag, company name and user role
 * views. The static bind method is the entry point. It looks up the required children of a given
 * root in a fixed order and builds the binding only when every lookup returns a view. Otherwise it
 * throws, naming the first ID that came back null. getRoot returns the same root that was passed
 * to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class CompanyItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivAvatarTag;

  public final ImageView ivCompanyAvatar;

  public final TextView tvCompanyName;

  public final TextView tvCompanyUserRole;

  public CompanyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatarTag,
      @NonNull ImageView ivCompanyAvatar, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyUserRole) {
    this.rootView = rootView;
    this.ivAvatarTag = ivAvatarTag;
    this.ivCompanyAvatar = ivCompanyAvatar;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyUserRole = tvCompanyUserRole;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout because the last step casts it. Each child is also cast to
   * its expected widget type, so a view with a matching ID but a different type fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static CompanyItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves this block with id still holding the ID that came back
    // null, so the code after the block runs only on a miss.
    missingId: {
      // The action container, separator and both buttons must also be present for bind to succeed,
      // even though no field keeps them.
      id = R.id.cl_actions;
      ConstraintLayout clActions = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.iv_avatar_tag;
      ImageView ivAvatarTag = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivAvatarTag == null) {
        break missingId;
      }

      id = R.id.iv_company_avatar;
      ImageView ivCompanyAvatar = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = FragmentNavigation.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_user_role;
      TextView tvCompanyUserRole = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvCompanyUserRole == null) {
        break missingId;
      }

      id = R.id.tv_edit_company;
      Button tvEditCompany = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (tvEditCompany == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      Button tvSettings = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      return new CompanyItemBinding((ConstraintLayout) rootView, ivAvatarTag, ivCompanyAvatar,
          tvCompanyName, tvCompanyUserRole);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing settings button produces a message ending in id/tv_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
