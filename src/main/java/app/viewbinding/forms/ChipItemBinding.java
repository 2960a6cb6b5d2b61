/*
 * Binds a layout whose root view is itself a Chip; there are no children to find, so bind only
 * rejects null and casts.
 */
package app.viewbinding.forms;

import android.view.View;

import com.google.android.material.chip.Chip;

public final class ChipItemBinding implements androidx.viewbinding.ViewBinding {
    public final Chip rootView;

    public ChipItemBinding(Chip rootView) {
        this.rootView = rootView;
    }

    public static ChipItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a Chip throws ClassCastException here.
        return new ChipItemBinding((Chip) rootView);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
