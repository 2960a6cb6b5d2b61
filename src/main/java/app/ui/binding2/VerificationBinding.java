/*
 * Binds the verification screen layout under a ConstraintLayout root, checking four child IDs in
 * order and keeping three of them. The description text only has to exist. The first absent ID
 * ends binding with a NullPointerException that carries its resource name.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class VerificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final TextView titleText;

    /**
     * resendText and titleText are both TextView, so swapping them in a call still compiles and
     * quietly crosses the two fields; bind passes resend before title.
     */
    public VerificationBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton, @NonNull TextView resendText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.resendText = resendText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            Button continueButton = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (continueButton == null) {
                id = R.id.btn_continue;
                break missingId;
            }

            // Presence-only check: the description is required but not stored.
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description) == null) {
                id = R.id.tv_description;
                break missingId;
            }

            TextView resendText = ViewBindings.findChildViewById(rootView, R.id.tv_resend);
            if (resendText == null) {
                id = R.id.tv_resend;
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText == null) {
                id = R.id.tv_title;
                break missingId;
            }

            // Arguments follow the constructor's order, and the cast assumes a ConstraintLayout
            // root.
            return new VerificationBinding((ConstraintLayout) rootView, continueButton, resendText, titleText);
        }
        // Turns the recorded ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
