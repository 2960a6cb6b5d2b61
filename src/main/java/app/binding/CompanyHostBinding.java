/*
 * Binds the views of a screen whose root is a CoordinatorLayout and exposes them as public final
 * fields. bind checks eleven ids in sequence and keeps nine of them; the two no-company text views
 * must exist but are not stored. The first missing id ends the search and is named in a
 * NullPointerException. Otherwise the constructor receives the views in its fixed parameter order,
 * and getRoot later returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class CompanyHostBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final FragmentContainerView navHostContainer;

  /**
   * Holds the view found under R.id.noCompaniesErrorContainer; the field name leaves out the
   * "Error" part of the id.
   */
  @NonNull
  public final ConstraintLayout noCompaniesContainer;

  @NonNull
  public final ImageView scanAction;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userPhoneText;

  /**
   * Two Button parameters and two TextView parameters sit side by side. Swapping retry with
   * sign-out, or name with phone, would compile without warning, so the call in bind must keep
   * this exact order.
   */
  public CompanyHostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull Button retryButton,
      @NonNull Button signOutButton, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull FragmentContainerView navHostContainer,
      @NonNull ConstraintLayout noCompaniesContainer, @NonNull ImageView scanAction,
      @NonNull TextView userNameText, @NonNull TextView userPhoneText) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.retryButton = retryButton;
    this.signOutButton = signOutButton;
    this.loadingIndicator = loadingIndicator;
    this.navHostContainer = navHostContainer;
    this.noCompaniesContainer = noCompaniesContainer;
    this.scanAction = scanAction;
    this.userNameText = userNameText;
    this.userPhoneText = userPhoneText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyHostBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that is
    // absent.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = FragmentNavigation.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = FragmentNavigation.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      Button btnSignOut = FragmentNavigation.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = R.id.noCompaniesErrorContainer;
      ConstraintLayout noCompaniesErrorContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (noCompaniesErrorContainer == null) {
        break missingId;
      }

      id = R.id.scan_action;
      ImageView scanAction = FragmentNavigation.findChildViewById(rootView, id);
      if (scanAction == null) {
        break missingId;
      }

      // tv_no_company and tv_no_company_info are required only as presence checks; neither is
      // passed to the constructor.
      id = R.id.tv_no_company;
      TextView tvNoCompany = FragmentNavigation.findChildViewById(rootView, id);
      if (tvNoCompany == null) {
        break missingId;
      }

      id = R.id.tv_no_company_info;
      TextView tvNoCompanyInfo = FragmentNavigation.findChildViewById(rootView, id);
      if (tvNoCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = FragmentNavigation.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = FragmentNavigation.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // The cast assumes the root view is a CoordinatorLayout; a layout with any other root type
      // fails here with ClassCastException.
      return new CompanyHostBinding((CoordinatorLayout) rootView, bottomNav, btnRetry, btnSignOut,
          loadingIndicator, navHostContainer, noCompaniesErrorContainer, scanAction, tvUserName,
          tvUserPhone);
    }
    // Reached only through a break. For example, a missing btn_retry produces a message that ends
    // with its resource name, in the form package:id/btn_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
