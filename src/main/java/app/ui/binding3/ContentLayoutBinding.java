/*
 * Binds a ConstraintLayout root to its close-button image and type container. bind looks up each
 * child by resource ID, and if one is missing it throws a NullPointerException that names the
 * first absent ID. getRoot returns the root to ViewBinding callers.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class ContentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout typeContainer;

    public ContentLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton, @NonNull LinearLayout typeContainer) {
        this.root = root;
        this.closeButton = closeButton;
        this.typeContainer = typeContainer;
    }

    @NonNull
    public static ContentLayoutBinding bind(@NonNull View view) {
        // Holds the ID being looked up at each step, so the error names the first child not found.
        // For example, if content_container exists but iv_close_button does not, it still holds
        // R.id.iv_close_button when control falls through.
        int resourceId;
        LinearLayout contentContainer = ViewBindings.findChildViewById(view, R.id.content_container);
        if (contentContainer != null) {
            resourceId = R.id.iv_close_button;
            ImageView closeButton = ViewBindings.findChildViewById(view, R.id.iv_close_button);
            if (closeButton != null) {
                resourceId = R.id.typeContainer;
                LinearLayout typeContainer = ViewBindings.findChildViewById(view, R.id.typeContainer);
                if (typeContainer != null) {
                    // All three lookups succeeded. The cast requires the bound view to be the
                    // layout's ConstraintLayout root; any other view type throws
                    // ClassCastException.
                    return new ContentLayoutBinding((ConstraintLayout) view, closeButton, typeContainer);
                }
            }
        } else {
            resourceId = R.id.content_container;
        }
        // Reached only after a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
