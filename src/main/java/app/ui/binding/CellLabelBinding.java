/*
 * Wraps a FrameLayout root and its single required label TextView. bind fails with a
 * NullPointerException naming tv_cell_label when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class CellLabelBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvCellLabel;

    public CellLabelBinding(FrameLayout rootView, TextView tvCellLabel) {
        this.rootView = rootView;
        this.tvCellLabel = tvCellLabel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static CellLabelBinding bind(View rootView) {
        // id is set before the lookup so the error message below can name it.
        int id = R.id.tv_cell_label;
        TextView tvCellLabel = ViewBindings.findChildViewById(rootView, R.id.tv_cell_label);
        if (tvCellLabel != null) {
            // The root is cast to FrameLayout without a check, so any other root type throws
            // ClassCastException.
            return new CellLabelBinding((FrameLayout) rootView, tvCellLabel);
        }

        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
