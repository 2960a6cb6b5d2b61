/*
 * Binds a recipient-contact layout with a ConstraintLayout root. It holds a call control typed as
 * a TextView, a phone number view and two recipient text views. bind checks five IDs in order: if
 * all are present it returns the binding, and the first absent one produces a NullPointerException
 * whose message carries that ID's resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;

import util.FragmentNavigation;

public final class RecipientContactBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from btn_call but typed as a plain TextView.
     */
    @NonNull
    public final TextView callButton;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final TextView recipient;
    @NonNull
    public final TextView recipientText;

    /**
     * Every argument after root is a TextView, so the argument order alone decides which field
     * gets which view.
     */
    public RecipientContactBinding(@NonNull ConstraintLayout root,
        @NonNull TextView callButton, @NonNull TextView phoneNumber,
        @NonNull TextView recipient, @NonNull TextView recipientText) {
        this.root = root;
        this.callButton = callButton;
        this.phoneNumber = phoneNumber;
        this.recipient = recipient;
        this.recipientText = recipientText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static RecipientContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_call;
            TextView btnCall = FragmentNavigation.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView phoneNumber = FragmentNavigation.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            // tv_phone_number_text must exist for bind to succeed, but the binding keeps no field
            // for it.
            id = R.id.tv_phone_number_text;
            TextView phoneNumberText = FragmentNavigation.findChildViewById(rootView, id);
            if (phoneNumberText == null) {
                break missingId;
            }

            id = R.id.tv_recipient;
            TextView recipient = FragmentNavigation.findChildViewById(rootView, id);
            if (recipient == null) {
                break missingId;
            }

            id = R.id.tv_recipient_text;
            TextView recipientText = FragmentNavigation.findChildViewById(rootView, id);
            if (recipientText == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a ConstraintLayout.
            return new RecipientContactBinding((ConstraintLayout) rootView, btnCall, phoneNumber,
                recipient, recipientText);
        }
        // Example: if tv_recipient is absent, the three earlier lookups pass, id is
        // R.id.tv_recipient, and that ID's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
