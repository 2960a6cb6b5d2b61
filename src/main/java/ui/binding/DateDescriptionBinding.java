/*
 * Binds a date-and-description layout with a ConstraintLayout root and two TextViews. bind looks
 * up tv_date and then tv_description, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class DateDescriptionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView description;

    /**
     * Both text arguments share a type, so swapping date and description still compiles but binds
     * them the wrong way round.
     */
    public DateDescriptionBinding(@NonNull ConstraintLayout root,
        @NonNull TextView date, @NonNull TextView description) {
        this.root = root;
        this.date = date;
        this.description = description;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static DateDescriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_date;
            TextView date = FragmentNavigation.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView description = FragmentNavigation.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DateDescriptionBinding((ConstraintLayout) rootView, date, description);
        }
        // If both views are absent, only tv_date is reported, because its lookup breaks first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
