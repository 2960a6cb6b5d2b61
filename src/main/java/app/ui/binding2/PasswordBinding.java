/*
 * Binds the password screen layout, finding seven required child views under a ConstraintLayout
 * root and keeping each one in a field. bind walks the IDs in order, and the first one not found
 * stops it with a NullPointerException that carries the resource name, so no partly bound object
 * is ever returned.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;
import me.direct4.business.design.ui.ErrorMessageView;
import me.direct4.business.design.ui.ExtendedButton;

import androidx.viewbinding.ViewBindings;

public final class PasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExtendedButton continueButton;

    @NonNull
    public final ErrorMessageView errorMessage;

    @NonNull
    public final TextView forgotPasswordText;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order differs from the order the fields are declared in; bind follows this
     * signature's order, not the field order.
     */
    public PasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedButton continueButton, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout, @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar, @NonNull ErrorMessageView errorMessage, @NonNull TextView forgotPasswordText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.errorMessage = errorMessage;
        this.forgotPasswordText = forgotPasswordText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the shared failure exit: a failed lookup records its ID and breaks
        // out to the throw, and only a full set of views reaches the return.
        missingId:
        {
            ExtendedButton continueButton = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (continueButton == null) {
                id = R.id.btn_continue;
                break missingId;
            }

            // The editable field and its TextInputLayout wrapper have separate IDs, and both must
            // be present.
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, R.id.edt_password);
            if (passwordInput == null) {
                id = R.id.edt_password;
                break missingId;
            }

            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.ilPassword);
            if (passwordLayout == null) {
                id = R.id.ilPassword;
                break missingId;
            }

            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                id = R.id.scrollView;
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }

            // The view with this ID must be an ErrorMessageView; the assignment casts the generic
            // lookup result, so any other class throws ClassCastException.
            ErrorMessageView errorMessage = ViewBindings.findChildViewById(rootView, R.id.tv_error_message);
            if (errorMessage == null) {
                id = R.id.tv_error_message;
                break missingId;
            }

            TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, R.id.tvForgotPassword);
            if (forgotPasswordText == null) {
                id = R.id.tvForgotPassword;
                break missingId;
            }

            // Casting the root assumes it is a ConstraintLayout.
            return new PasswordBinding((ConstraintLayout) rootView, continueButton, passwordInput, passwordLayout, scrollView, toolbar, errorMessage, forgotPasswordText);
        }
        // Converts the recorded ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
