/*
 * Binds a parcel-details form rooted in a NestedScrollView. The form has sender-name and
 * delivery-content text inputs with their layouts, a phone number input, two error message views,
 * a parcel type label, a type selector and a continue button. bind looks up thirteen IDs in order
 * and throws a NullPointerException naming the first one that is absent. Otherwise the constructor
 * receives eleven of the views plus the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.direct4.business.R;
import me.direct4.business.design.ui.ErrorMessageView;
import me.direct4.business.design.ui.ExtendedButton;
import me.direct4.business.design.ui.StretchSwitchTabLayout;
import me.direct4.business.design.ui.phone.PhoneNumberInputView;

import util.FragmentNavigation;

public final class ParcelDetailsBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;
    @NonNull
    public final ExtendedButton continueButton;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Filled from edt_delivery_content; its layout is deliveryContentLayout and
     * deliveryContentError is a separate view found under its own ID.
     */
    @NonNull
    public final TextInputEditText deliveryContent;
    @NonNull
    public final TextInputEditText senderName;
    @NonNull
    public final TextInputLayout deliveryContentLayout;
    /**
     * Filled from ilNameContent, the layout that sits beside the senderName input.
     */
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final PhoneNumberInputView phoneNumber;
    @NonNull
    public final ErrorMessageView deliveryContentError;
    @NonNull
    public final TextView parcelType;
    @NonNull
    public final ErrorMessageView recipientError;
    @NonNull
    public final StretchSwitchTabLayout typeSelector;

    /**
     * Parameters are positional and several share a type (two TextInputEditText, two
     * TextInputLayout, two ErrorMessageView). A swapped pair still compiles but points fields at
     * the wrong views.
     */
    public ParcelDetailsBinding(@NonNull NestedScrollView root,
        @NonNull ExtendedButton continueButton, @NonNull ConstraintLayout container,
        @NonNull TextInputEditText deliveryContent, @NonNull TextInputEditText senderName,
        @NonNull TextInputLayout deliveryContentLayout, @NonNull TextInputLayout nameLayout,
        @NonNull PhoneNumberInputView phoneNumber,
        @NonNull ErrorMessageView deliveryContentError, @NonNull TextView parcelType,
        @NonNull ErrorMessageView recipientError,
        @NonNull StretchSwitchTabLayout typeSelector) {
        this.root = root;
        this.continueButton = continueButton;
        this.container = container;
        this.deliveryContent = deliveryContent;
        this.senderName = senderName;
        this.deliveryContentLayout = deliveryContentLayout;
        this.nameLayout = nameLayout;
        this.phoneNumber = phoneNumber;
        this.deliveryContentError = deliveryContentError;
        this.parcelType = parcelType;
        this.recipientError = recipientError;
        this.typeSelector = typeSelector;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Views are resolved one at a time and the first absent one ends the search, so each call
     * reports at most one missing ID.
     */
    public static ParcelDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_continue;
            ExtendedButton btnContinue = FragmentNavigation.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = FragmentNavigation.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.edt_delivery_content;
            TextInputEditText edtDeliveryContent = FragmentNavigation.findChildViewById(rootView, id);
            if (edtDeliveryContent == null) {
                break missingId;
            }

            id = R.id.edt_sender_name;
            TextInputEditText edtSenderName = FragmentNavigation.findChildViewById(rootView, id);
            if (edtSenderName == null) {
                break missingId;
            }

            id = R.id.il_delivery_content;
            TextInputLayout ilDeliveryContent = FragmentNavigation.findChildViewById(rootView, id);
            if (ilDeliveryContent == null) {
                break missingId;
            }

            id = R.id.ilNameContent;
            TextInputLayout ilNameContent = FragmentNavigation.findChildViewById(rootView, id);
            if (ilNameContent == null) {
                break missingId;
            }

            id = R.id.phone_number_view;
            PhoneNumberInputView phoneNumberView = FragmentNavigation.findChildViewById(rootView, id);
            if (phoneNumberView == null) {
                break missingId;
            }

            // tv_customer_details, and tv_parcel_details below it, are presence checks: bind fails
            // without them, though no field keeps them.
            id = R.id.tv_customer_details;
            TextView tvCustomerDetails = FragmentNavigation.findChildViewById(rootView, id);
            if (tvCustomerDetails == null) {
                break missingId;
            }

            id = R.id.tv_delivery_content_error_msg;
            ErrorMessageView deliveryContentErrorMsg = FragmentNavigation.findChildViewById(rootView, id);
            if (deliveryContentErrorMsg == null) {
                break missingId;
            }

            id = R.id.tv_parcel_details;
            TextView tvParcelDetails = FragmentNavigation.findChildViewById(rootView, id);
            if (tvParcelDetails == null) {
                break missingId;
            }

            id = R.id.tv_parcel_type;
            TextView tvParcelType = FragmentNavigation.findChildViewById(rootView, id);
            if (tvParcelType == null) {
                break missingId;
            }

            id = R.id.tv_recipient_error_msg;
            ErrorMessageView recipientErrorMsg = FragmentNavigation.findChildViewById(rootView, id);
            if (recipientErrorMsg == null) {
                break missingId;
            }

            id = R.id.type_selector;
            StretchSwitchTabLayout typeSelector = FragmentNavigation.findChildViewById(rootView, id);
            if (typeSelector == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a NestedScrollView.
            return new ParcelDetailsBinding((NestedScrollView) rootView, btnContinue, container,
                edtDeliveryContent, edtSenderName, ilDeliveryContent, ilNameContent,
                phoneNumberView, deliveryContentErrorMsg, tvParcelType, recipientErrorMsg,
                typeSelector);
        }
        // Example: if only type_selector is absent, all twelve earlier lookups succeed, the break
        // leaves id as R.id.type_selector, and the exception message ends with its
        // package:id/type_selector name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
