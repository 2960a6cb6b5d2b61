/*
 * Holds typed references to the views of one inflated layout. inflate inflates sheet_box_id, adds
 * it to a parent only if asked, and passes the root to bind. bind also works on a view inflated
 * elsewhere. bind looks up twelve IDs in a fixed order and builds the binding only if each one is
 * found. It keeps just seven views, counting the root: edtCode2 to edtCode6 and tv_title must
 * exist but get no field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;
import me.direct4.business.ui.widget.BackspaceEditText;

import util.FragmentNavigation;

/**
 * Binding for the six-digit code entry screen.
 */
public final class CodeEntryBinding implements ViewBinding {
  /**
   * The rootView given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout codeContainer;

  /**
   * The only digit box exposed; the other five are checked in bind but have no field.
   */
  @NonNull
  public final BackspaceEditText edtCode1;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView tvErrorMessage;

  public CodeEntryBinding(
      @NonNull ConstraintLayout root,
      @NonNull LinearLayout codeContainer,
      @NonNull BackspaceEditText edtCode1,
      @NonNull ImageView ivBackButton,
      @NonNull ImageView ivCloseButton,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull TextView tvErrorMessage) {
    this.root = root;
    this.codeContainer = codeContainer;
    this.edtCode1 = edtCode1;
    this.ivBackButton = ivBackButton;
    this.ivCloseButton = ivCloseButton;
    this.loadingIndicator = loadingIndicator;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates the box-ID sheet's layout (sheet_box_id) and binds it. */
  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The add below happens only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.sheet_box_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root in both cases, so the returned binding wraps that view.
    return bind(root);
  }

  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was not found;
    // a layout without edtCode3 breaks with id equal to R.id.edtCode3.
    missingId: {
      id = R.id.code_container;
      LinearLayout codeContainer = FragmentNavigation.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.edtCode1;
      BackspaceEditText edtCode1 = FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edtCode2;
      BackspaceEditText edtCode2 = FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode2 == null) {
        break missingId;
      }

      id = R.id.edtCode3;
      BackspaceEditText edtCode3 = FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode3 == null) {
        break missingId;
      }

      id = R.id.edtCode4;
      BackspaceEditText edtCode4 = FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode4 == null) {
        break missingId;
      }

      id = R.id.edtCode5;
      BackspaceEditText edtCode5 = FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode5 == null) {
        break missingId;
      }

      id = R.id.edtCode6;
      BackspaceEditText edtCode6 = FragmentNavigation.findChildViewById(rootView, id);
      if (edtCode6 == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      ImageView ivCloseButton = FragmentNavigation.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = FragmentNavigation.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The title must be present for bind to succeed, even though no field keeps it.
      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new CodeEntryBinding((ConstraintLayout) rootView, codeContainer, edtCode1, ivBackButton,
          ivCloseButton, loadingIndicator, tvErrorMessage);
    }
    // getResourceName turns the ID into its package:id/entry name, so in that example the message
    // ends with id/edtCode3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
