/*
 * Gives typed access to an info-message block holding three text views: check-inbox, error and
 * password notices. bind finds each one under the given root in order and throws with the first
 * missing ID's resource name. This binding is also built by EmailPasswordBinding for its info
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class InfoMessageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView tvInfoCheckInbox;

  public final TextView tvInfoError;

  public final TextView tvInfoPassword;

  public InfoMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvInfoCheckInbox, @NonNull TextView tvInfoError,
      @NonNull TextView tvInfoPassword) {
    this.rootView = rootView;
    this.tvInfoCheckInbox = tvInfoCheckInbox;
    this.tvInfoError = tvInfoError;
    this.tvInfoPassword = tvInfoPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout because the return casts it. The first of the three lookups to
   * return null decides which ID the message names.
   */
  @NonNull
  public static InfoMessageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_info_check_inbox;
      TextView tvInfoCheckInbox = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvInfoCheckInbox == null) {
        break missingId;
      }

      id = R.id.tv_info_error;
      TextView tvInfoError = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvInfoError == null) {
        break missingId;
      }

      id = R.id.tv_info_password;
      TextView tvInfoPassword = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvInfoPassword == null) {
        break missingId;
      }

      return new InfoMessageBinding((FrameLayout) rootView, tvInfoCheckInbox, tvInfoError,
          tvInfoPassword);
    }
    // Reached only by a break; id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
