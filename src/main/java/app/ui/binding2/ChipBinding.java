/*
 * Wraps a layout whose root view is itself a Chip, so binding needs no child lookups and only
 * casts the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

public final class ChipBinding implements ViewBinding {
    @NonNull
    public final Chip rootView;

    public ChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name as the message, because casting null
        // would not throw and would leave rootView null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ChipBinding((Chip) rootView);
    }
}
