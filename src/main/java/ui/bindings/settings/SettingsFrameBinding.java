/*
 * Wraps a layout whose root is a FrameLayout with no child views to find, so bind only casts the
 * root.
 */
package ui.bindings.settings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SettingsFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public SettingsFrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsFrameBinding bind(@NonNull View rootView) {
        // A null root fails here with the parameter name, because the cast alone would let null
        // through into rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SettingsFrameBinding((FrameLayout) rootView);
    }
}
