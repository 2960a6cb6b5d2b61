/*
 * Binds a small layout with a LinearLayout root that holds a URL text field and its
 * TextInputLayout. Only the edit text is kept, while the wrapper is only checked for presence. A
 * missing view raises a NullPointerException naming the first absent ID, with edt_url checked
 * before ilUrl.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class UrlInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputEditText urlEditText;

    public UrlInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText urlEditText) {
        this.rootView = rootView;
        this.urlEditText = urlEditText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UrlInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            TextInputEditText urlEditText = ViewBindings.findChildViewById(rootView, R.id.edt_url);
            if (urlEditText == null) {
                id = R.id.edt_url;
                break missingId;
            }

            // The wrapper must exist but is not stored, so a layout without it fails binding even
            // though no field uses it.
            if ((TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.ilUrl) == null) {
                id = R.id.ilUrl;
                break missingId;
            }

            // The cast assumes a LinearLayout root.
            return new UrlInputBinding((LinearLayout) rootView, urlEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
