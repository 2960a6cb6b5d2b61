/*
 * Binds a phone number input row with a LinearLayout root: a text field, a flag container and an
 * emoji flag view. bind checks four children in a fixed order and returns a holder with three of
 * them; otherwise it throws naming the first missing id.
 */
package app.viewbinding.forms;

import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;

import androidx.viewbinding.ViewBindings;

public final class PhoneInputBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final TextInputEditText edtPhoneNumber;
    public final LinearLayout flagContainer;
    public final EmojiTextView tvFlag;

    public PhoneInputBinding(
            LinearLayout rootView,
            TextInputEditText edtPhoneNumber,
            LinearLayout flagContainer,
            EmojiTextView tvFlag
    ) {
        this.rootView = rootView;
        this.edtPhoneNumber = edtPhoneNumber;
        this.flagContainer = flagContainer;
        this.tvFlag = tvFlag;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PhoneInputBinding bind(View rootView) {
        int id = R.id.edt_phone_number;
        TextInputEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.edt_phone_number);
        if (edtPhoneNumber != null) {
            // flagContainer is a LinearLayout separate from the root; since both are
            // LinearLayouts, only the lookup by id tells them apart.
            id = R.id.flagContainer;
            LinearLayout flagContainer = ViewBindings.findChildViewById(rootView, R.id.flagContainer);
            if (flagContainer != null) {
                // til_phone_number must exist but is not stored; the text is reached through
                // edtPhoneNumber directly.
                id = R.id.til_phone_number;
                TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.til_phone_number);
                if (tilPhoneNumber != null) {
                    id = R.id.tvFlag;
                    EmojiTextView tvFlag = ViewBindings.findChildViewById(rootView, R.id.tvFlag);
                    if (tvFlag != null) {
                        // The root is cast to LinearLayout without a check.
                        return new PhoneInputBinding(
                                (LinearLayout) rootView,
                                edtPhoneNumber,
                                flagContainer,
                                tvFlag
                        );
                    }
                }
            }
        }

        // For example, if the edit field is present but flagContainer is absent, id holds
        // R.id.flagContainer and the message names it.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
