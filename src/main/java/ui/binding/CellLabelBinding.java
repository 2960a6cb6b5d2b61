/*
 * Binds a FrameLayout-rooted cell layout that holds one label. bind looks up tv_cell_label and
 * returns the binding when it exists; otherwise it throws a NullPointerException naming that ID.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class CellLabelBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView label;

    public CellLabelBinding(@NonNull FrameLayout root,
        @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static CellLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_cell_label;
            TextView label = FragmentNavigation.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root view is a FrameLayout.
            return new CellLabelBinding((FrameLayout) rootView, label);
        }
        // Only one ID is looked up, so on this path id is always R.id.tv_cell_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
