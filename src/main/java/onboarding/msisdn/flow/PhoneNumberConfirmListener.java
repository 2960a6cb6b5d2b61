/*
 * Reads the dialog's URL field when a button is clicked and sends the text to the fragment's view
 * model as a custom URL change. The button index is not used.
 */
package onboarding.msisdn.flow;

import android.content.DialogInterface;

import app.ui.binding2.UrlInputBinding;

import kotlin.jvm.internal.Intrinsics;

import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;

/**
 * Passes the URL entered in the dialog to the view model.
 */
public final class PhoneNumberConfirmListener implements DialogInterface.OnClickListener {

    public PhoneNumberConfirmListener(MsisdnInputFragment fragment, UrlInputBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MsisdnInputFragment fragment = this.fragment;
        UrlInputBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // String.valueOf turns a null getText() into the string "null" instead of throwing.
        fragment.getViewModel().onAction(new InputAction.ChangedCustomUrl(String.valueOf(binding.urlEditText.getText())));
    }

    public final MsisdnInputFragment fragment;
    public final UrlInputBinding binding;
}
