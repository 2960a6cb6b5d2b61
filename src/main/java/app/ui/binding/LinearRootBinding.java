/*
 * Binds a LinearLayout root that has no child views to look up, so bind only checks for null and
 * then casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearRootBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public LinearRootBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LinearRootBinding bind(View rootView) {
        // Without this check, a null root would pass the cast and produce a binding whose getRoot
        // returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LinearRootBinding((LinearLayout) rootView);
    }
}
