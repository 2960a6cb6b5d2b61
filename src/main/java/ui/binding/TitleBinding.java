/*
 * Binds a layout with a FrameLayout root and one required text view, stored in the title field.
 * bind throws a NullPointerException naming that id when the view is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  public TitleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named title but is bound from the tvTitle id, so renaming the id in the
      // layout means changing this line, not the field.
      id = R.id.tvTitle;
      TextView title = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when the text view was found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new TitleBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
