/*
 * Binds a dialog layout and keeps its confirm button and checkbox as fields. bind requires four
 * ids; the title and description text views are checked only for presence. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.viewbinding.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class DontShowAgainDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final MaterialCheckBox dontShowAgainCheckBox;

  public DontShowAgainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull MaterialCheckBox dontShowAgainCheckBox) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dontShowAgainCheckBox = dontShowAgainCheckBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DontShowAgainDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for which id is reported: if both the button and the checkbox are
      // missing, btn_confirm is the one named.
      id = R.id.btn_confirm;
      Button btnConfirm = FragmentNavigation.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_dont_show_again;
      MaterialCheckBox cbDontShowAgain = FragmentNavigation.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = FragmentNavigation.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = FragmentNavigation.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the dialog's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DontShowAgainDialogBinding((ConstraintLayout) rootView, btnConfirm,
          cbDontShowAgain);
    }
    // id still holds the value of the failed lookup, so the message ends with that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
