/*
 * Gives typed access to the profile settings screen: the user info header, company logo, name,
 * mail and phone values, language and theme rows, account and logout entries, and the version
 * label. bind looks up each required child of the root in a fixed order and passes the found views
 * to the constructor. The first lookup that returns null stops the process with a
 * NullPointerException naming that ID. Many looked-up views, such as titles, icons and some
 * containers, must exist but are not stored. getRoot returns the root given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class ProfileSettingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clLanguage;

  public final ConstraintLayout clMail;

  public final ConstraintLayout clName;

  public final ConstraintLayout clTheme;

  public final ImageView ivCompanyLogo;

  public final LinearLayout llAccount;

  public final LinearLayout llLogout;

  public final ScrollView scrollView;

  public final TextView tvGeneralLanguage;

  public final TextView tvGeneralTheme;

  public final TextView tvProfileMail;

  public final TextView tvProfileName;

  public final TextView tvProfilePhone;

  public final TextView tvUserName;

  public final TextView tvUserRoleAtCompany;

  public final TextView tvVersionName;

  public final ConstraintLayout userInfoContainer;

  /**
   * Receives twenty views in the order bind passes them. Many parameters share a type, eleven of
   * them TextView, so reordering either the parameters or the call at the end of bind would still
   * compile but attach views to the wrong fields.
   */
  public ProfileSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLanguage, @NonNull ConstraintLayout clMail,
      @NonNull ConstraintLayout clName, @NonNull ConstraintLayout clTheme,
      @NonNull LinearLayout environmentContainer, @NonNull ImageView ivCompanyLogo,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llLogout,
      @NonNull ScrollView scrollView, @NonNull TextView tvEnvironment,
      @NonNull TextView tvGeneralLanguage, @NonNull TextView tvGeneralTheme,
      @NonNull TextView tvProfileMail, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfilePhone, @NonNull TextView tvUserName,
      @NonNull TextView tvUserRoleAtCompany, @NonNull TextView tvVersionName,
      @NonNull ConstraintLayout userInfoContainer) {
    this.rootView = rootView;
    this.clLanguage = clLanguage;
    this.clMail = clMail;
    this.clName = clName;
    this.clTheme = clTheme;
    this.ivCompanyLogo = ivCompanyLogo;
    this.llAccount = llAccount;
    this.llLogout = llLogout;
    this.scrollView = scrollView;
    this.tvGeneralLanguage = tvGeneralLanguage;
    this.tvGeneralTheme = tvGeneralTheme;
    this.tvProfileMail = tvProfileMail;
    this.tvProfileName = tvProfileName;
    this.tvProfilePhone = tvProfilePhone;
    this.tvUserName = tvUserName;
    this.tvUserRoleAtCompany = tvUserRoleAtCompany;
    this.tvVersionName = tvVersionName;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Performs thirty-two lookups, and all of them must succeed. The root must be a
   * ConstraintLayout, and each child must match its cast type, or a ClassCastException is thrown
   * instead of the missing-view message.
   */
  @NonNull
  public static ProfileSettingsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // A break from any check leaves this block with id at the missing ID and skips the return.
    missingId: {
      id = R.id.clLanguage;
      ConstraintLayout clLanguage = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.clMail;
      ConstraintLayout clMail = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clMail == null) {
        break missingId;
      }

      id = R.id.clName;
      ConstraintLayout clName = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      // The phone row container is required even though only its value text view is kept, in
      // tvProfilePhone.
      id = R.id.clPhone;
      ConstraintLayout clPhone = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.clTheme;
      ConstraintLayout clTheme = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clTheme == null) {
        break missingId;
      }

      // Both the environment container and tv_environment must be found, and both are handed to
      // the constructor.
      id = R.id.environment_container;
      LinearLayout environmentContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (environmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      // The icon views for language, theme, mail, name and phone are all required but not stored.
      id = R.id.ivGeneralLanguage;
      ImageView ivGeneralLanguage = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivGeneralLanguage == null) {
        break missingId;
      }

      id = R.id.ivGeneralTheme;
      ImageView ivGeneralTheme = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivGeneralTheme == null) {
        break missingId;
      }

      id = R.id.ivProfileMail;
      ImageView ivProfileMail = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivProfileMail == null) {
        break missingId;
      }

      id = R.id.ivProfileName;
      ImageView ivProfileName = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivProfileName == null) {
        break missingId;
      }

      id = R.id.ivProfilePhone;
      ImageView ivProfilePhone = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivProfilePhone == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) FragmentNavigation.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_environment;
      TextView tvEnvironment = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      id = R.id.tvGeneralLanguage;
      TextView tvGeneralLanguage = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvGeneralLanguage == null) {
        break missingId;
      }

      // Each row's title label is checked for presence in the same way, alongside the value labels
      // that are kept.
      id = R.id.tvGeneralLanguageTitle;
      TextView tvGeneralLanguageTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvGeneralLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tvGeneralTheme;
      TextView tvGeneralTheme = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvGeneralTheme == null) {
        break missingId;
      }

      id = R.id.tvGeneralThemeTitle;
      TextView tvGeneralThemeTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvGeneralThemeTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileMail;
      TextView tvProfileMail = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvProfileMail == null) {
        break missingId;
      }

      id = R.id.tvProfileMailTitle;
      TextView tvProfileMailTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvProfileMailTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfileNameTitle;
      TextView tvProfileNameTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvProfileNameTitle == null) {
        break missingId;
      }

      id = R.id.tvProfilePhone;
      TextView tvProfilePhone = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvProfilePhone == null) {
        break missingId;
      }

      id = R.id.tvProfilePhoneTitle;
      TextView tvProfilePhoneTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvProfilePhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_role_at_company;
      TextView tvUserRoleAtCompany = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvUserRoleAtCompany == null) {
        break missingId;
      }

      // The version label is required, while only tvVersionName is kept for the version text.
      id = R.id.tvVersionLabel;
      TextView tvVersionLabel = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      ConstraintLayout userInfoContainer = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // This is the last lookup, so a missing version container is reported only once every
      // earlier view exists. For example, if clLanguage and version_container are both absent, the
      // message names clLanguage, and version_container surfaces on the next attempt after that is
      // fixed.
      id = R.id.version_container;
      LinearLayout versionContainer = (LinearLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (versionContainer == null) {
        break missingId;
      }

      // The argument order must track the constructor's parameter list exactly.
      return new ProfileSettingsBinding((ConstraintLayout) rootView, clLanguage, clMail, clName,
          clTheme, environmentContainer, ivCompanyLogo, llAccount, llLogout, scrollView,
          tvEnvironment, tvGeneralLanguage, tvGeneralTheme, tvProfileMail, tvProfileName,
          tvProfilePhone, tvUserName, tvUserRoleAtCompany, tvVersionName, userInfoContainer);
    }
    // Converts the failing ID into its package:type/entry name, for example ending in
    // id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
