/*
 * Gives typed access to a theme list row made of a radio button and a theme name label. bind finds
 * both under the root in order and builds the binding, or throws with the resource name of the
 * first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class ThemeItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RadioButton radioButton;

  public final TextView tvThemeName;

  public ThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. If radioButton is missing, the message names it even when
   * tvThemeName is missing too.
   */
  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) FragmentNavigation.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      return new ThemeItemBinding((ConstraintLayout) rootView, radioButton, tvThemeName);
    }
    // Reached only when a lookup returned null; id holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
