/*
 * Gives typed access to an urgent-update dialog laid out in a ConstraintLayout, with a confirm
 * button, a circular progress indicator, and description, title and urgent-update texts. bind
 * resolves all five children in order and stores each one in the binding. It stops at the first
 * missing ID and throws a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import me.direct4.business.R;

import util.FragmentNavigation;

public final class UrgentUpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrgentUpdate;

  public UrgentUpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvUrgentUpdate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.loadingIndicator = loadingIndicator;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUrgentUpdate = tvUrgentUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UrgentUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id left on
    // that lookup. If btn_confirm and loading_indicator are found but tv_description is not, the
    // message names tv_description.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_urgent_update;
      TextView tvUrgentUpdate = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvUrgentUpdate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed in is not a ConstraintLayout.
      return new UrgentUpdateDialogBinding((ConstraintLayout) rootView, btnConfirm,
          loadingIndicator, tvDescription, tvTitle, tvUrgentUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
