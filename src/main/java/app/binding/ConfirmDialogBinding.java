/*
 * Binds a confirm dialog layout: bind finds the no, yes and close views by ID in that order,
 * throws naming the first one missing, and otherwise wraps them with the root LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class ConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivClose;

  public ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it is the ID of the missing view.
    int id;
    missingId: {
      id = R.id.btn_no;
      Button btnNo = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = (Button) FragmentNavigation.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) FragmentNavigation.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ConfirmDialogBinding((LinearLayout) rootView, btnNo, btnYes, ivClose);
    }
    // The message is built from the resource name; for example, a missing btn_yes gives a message
    // ending in btn_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
