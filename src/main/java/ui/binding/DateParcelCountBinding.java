/*
 * Binds a row whose root is a LinearLayout holding a date text and a parcel-count text; both are
 * required and both are exposed. bind looks them up in order and throws a NullPointerException
 * naming the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import me.direct4.business.R;

import androidx.viewbinding.ViewBinding;

import util.FragmentNavigation;

public final class DateParcelCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvParcelCount;

  public DateParcelCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvParcelCount) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvParcelCount = tvParcelCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DateParcelCountBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after the break it names the missing view. For
    // example, it names tvParcelCount when only that view is absent.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvParcelCount;
      TextView tvParcelCount = (TextView) FragmentNavigation.findChildViewById(rootView, id);
      if (tvParcelCount == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DateParcelCountBinding((LinearLayout) rootView, tvDate, tvParcelCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
