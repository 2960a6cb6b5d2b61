/*
 * Gives typed access to a legal-information screen: app bar, toolbar, and the terms,
 * privacy-policy and delete-account rows. bind checks every required child of the root in a fixed
 * order. It builds the binding only if each one is found; the first null aborts with a
 * NullPointerException naming that ID. Several looked-up views, such as the icons and labels
 * inside the rows, are required but not kept in fields. getRoot returns the root passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class LegalInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout clDeleteAccount;

  public final ConstraintLayout clPrivacyPolicy;

  public final ConstraintLayout clTerms;

  public final MaterialToolbar toolbar;

  public LegalInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout clDeleteAccount, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clTerms, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clDeleteAccount = clDeleteAccount;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clTerms = clTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, and each child must be castable to its declared type. A
   * mismatch throws ClassCastException before any missing-view check that follows it.
   */
  @NonNull
  public static LegalInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // A break exits this block past the return, leaving id at the ID that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clDeleteAccount;
      ConstraintLayout clDeleteAccount = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clDeleteAccount == null) {
        break missingId;
      }

      id = R.id.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.clTerms;
      ConstraintLayout clTerms = (ConstraintLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (clTerms == null) {
        break missingId;
      }

      // From the coordinator on, the coordinator, the three icons and the four text views must all
      // be present, but none of them is stored.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) FragmentNavigation.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ivAboutPrivacyPolicy;
      ImageView ivAboutPrivacyPolicy = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ivAboutTerms;
      ImageView ivAboutTerms = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivAboutTerms == null) {
        break missingId;
      }

      id = R.id.ivProfileMail;
      ImageView ivProfileMail = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivProfileMail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) FragmentNavigation.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAboutPrivacyPolicy;
      TextView tvAboutPrivacyPolicy = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvAboutTerms;
      TextView tvAboutTerms = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvAboutTerms == null) {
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

      // Only the app bar, the three row containers and the toolbar are kept, along with the root.
      return new LegalInfoBinding((ConstraintLayout) rootView, appBarLayout, clDeleteAccount,
          clPrivacyPolicy, clTerms, toolbar);
    }
    // For example, if clTerms is missing, id still equals R.id.clTerms here. The message then ends
    // with id/clTerms, and no later lookup has run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
