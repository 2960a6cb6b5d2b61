/*
 * Binds the phone sign-in layout: it finds eleven required child views under a ConstraintLayout
 * root, keeps nine of them as fields and only checks that the logo and title exist. bind stops at
 * the first missing ID and reports it by resource name in a NullPointerException. A
 * HorizontalScrollView and a ScrollView are both required and stored as separate fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;
import me.direct4.business.design.ui.ErrorMessageView;
import me.direct4.business.design.ui.ExtendedButton;
import me.direct4.business.design.ui.phone.PhoneNumberInputView;

import androidx.viewbinding.ViewBindings;

public final class PhoneSignInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExtendedButton continueButton;

    @NonNull
    public final ChipGroup environmentChips;

    @NonNull
    public final ErrorMessageView errorMessage;

    @NonNull
    public final TextView languageName;

    @NonNull
    public final PhoneNumberInputView phoneNumberView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HorizontalScrollView environmentsScroll;

    /**
     * Typed as an ImageView rather than a Button, so only View and ImageView methods are available
     * on it.
     */
    @NonNull
    public final ImageView testAccountButton;

    /**
     * Its ID begins with tv_ but it is looked up as a Button; the assignment's cast fails if the
     * layout holds a plain TextView under that ID.
     */
    @NonNull
    public final Button whoCanUseButton;

    /**
     * Ten positional arguments in an order that differs from the fields; the call at the end of
     * bind must match this order.
     */
    public PhoneSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedButton continueButton, @NonNull ImageView testAccountButton, @NonNull ChipGroup environmentChips, @NonNull PhoneNumberInputView phoneNumberView, @NonNull HorizontalScrollView environmentsScroll, @NonNull ScrollView scrollView, @NonNull ErrorMessageView errorMessage, @NonNull TextView languageName, @NonNull Button whoCanUseButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.testAccountButton = testAccountButton;
        this.environmentChips = environmentChips;
        this.phoneNumberView = phoneNumberView;
        this.environmentsScroll = environmentsScroll;
        this.scrollView = scrollView;
        this.errorMessage = errorMessage;
        this.languageName = languageName;
        this.whoCanUseButton = whoCanUseButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneSignInBinding bind(@NonNull View rootView) {
        // Set just before each break, so it is always assigned when control reaches the name
        // lookup after the block.
        int id;
        // Each failed lookup breaks out of this block to the shared throw; only when every view is
        // found does the return inside run.
        missingId:
        {
            ExtendedButton continueButton = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (continueButton == null) {
                id = R.id.btn_continue;
                break missingId;
            }

            ImageView testAccountButton = ViewBindings.findChildViewById(rootView, R.id.btn_test_account);
            if (testAccountButton == null) {
                id = R.id.btn_test_account;
                break missingId;
            }

            ChipGroup environmentChips = ViewBindings.findChildViewById(rootView, R.id.environments_chips_group);
            if (environmentChips == null) {
                id = R.id.environments_chips_group;
                break missingId;
            }

            // The logo only has to exist and is not stored.
            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_logo) == null) {
                id = R.id.iv_logo;
                break missingId;
            }

            PhoneNumberInputView phoneNumberView = ViewBindings.findChildViewById(rootView, R.id.phone_number_view);
            if (phoneNumberView == null) {
                id = R.id.phone_number_view;
                break missingId;
            }

            // Looked up separately from scrollView below, so the layout needs both IDs.
            HorizontalScrollView environmentsScroll = ViewBindings.findChildViewById(rootView, R.id.scroll_environments_chips);
            if (environmentsScroll == null) {
                id = R.id.scroll_environments_chips;
                break missingId;
            }

            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                id = R.id.scrollView;
                break missingId;
            }

            ErrorMessageView errorMessage = ViewBindings.findChildViewById(rootView, R.id.tv_error_message);
            if (errorMessage == null) {
                id = R.id.tv_error_message;
                break missingId;
            }

            TextView languageName = ViewBindings.findChildViewById(rootView, R.id.tv_language_name);
            if (languageName == null) {
                id = R.id.tv_language_name;
                break missingId;
            }

            // The title is checked for presence but not kept.
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title) == null) {
                id = R.id.tv_title;
                break missingId;
            }

            Button whoCanUseButton = ViewBindings.findChildViewById(rootView, R.id.tv_who_can_use);
            if (whoCanUseButton == null) {
                id = R.id.tv_who_can_use;
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new PhoneSignInBinding((ConstraintLayout) rootView, continueButton, testAccountButton, environmentChips, phoneNumberView, environmentsScroll, scrollView, errorMessage, languageName, whoCanUseButton);
        }
        // Resolves the recorded ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
