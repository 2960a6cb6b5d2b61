package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.direct4.business.R;

import util.FragmentNavigation;

/**
 * Binding for a screen with a loading indicator.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds only the root. No child view is kept on this binding.
   */
  public LoadingBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // The body walks through each required view ID in order.
    // If any ID is missing from the layout, throw a NullPointerException
    // with the resource name of the missing ID.
    int id;
    // loading_indicator is the one required child. It is checked but not stored. The root must be
    // a ConstraintLayout or the cast throws ClassCastException.
    missingId: {
      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = FragmentNavigation.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
