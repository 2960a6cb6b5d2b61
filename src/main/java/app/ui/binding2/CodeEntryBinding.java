/*
 * Binds the code-entry layout by finding its required child views under a ConstraintLayout root
 * and keeping five of them as final fields beside the root. bind checks each listed ID in a fixed
 * order and stops at the first absent one, turning it into a NullPointerException that names the
 * resource. The six code fields and two of the text views are only checked for presence and are
 * not kept, so code that needs them must look them up itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

import me.direct4.business.R;
import me.direct4.business.ui.widget.BackspaceEditText;

import androidx.viewbinding.ViewBindings;

public final class CodeEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final LinearLayout codeContainer;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are positional, and bind passes them in exactly this order, so reordering
     * parameters here needs the same change in the call below.
     */
    public CodeEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton, @NonNull LinearLayout codeContainer, @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.codeContainer = codeContainer;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeEntryBinding bind(@NonNull View rootView) {
        // Holds the ID of the first missing view; every path that breaks out of the labelled block
        // sets it first, so it is always assigned by the time the throw runs.
        int id;
        // The labelled block is a shared error exit: each failed lookup records its ID and breaks
        // to the throw below, while a complete set of views returns from inside.
        missingId:
        {
            Button continueButton = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (continueButton == null) {
                id = R.id.btn_continue;
                break missingId;
            }

            LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, R.id.code_container);
            if (codeContainer == null) {
                id = R.id.code_container;
                break missingId;
            }

            // The six digit fields must exist but are not stored; a layout lacking any one of them
            // fails binding even though no field refers to it.
            if ((BackspaceEditText) ViewBindings.findChildViewById(rootView, R.id.edtCode1) == null) {
                id = R.id.edtCode1;
                break missingId;
            }

            if ((BackspaceEditText) ViewBindings.findChildViewById(rootView, R.id.edtCode2) == null) {
                id = R.id.edtCode2;
                break missingId;
            }

            if ((BackspaceEditText) ViewBindings.findChildViewById(rootView, R.id.edtCode3) == null) {
                id = R.id.edtCode3;
                break missingId;
            }

            if ((BackspaceEditText) ViewBindings.findChildViewById(rootView, R.id.edtCode4) == null) {
                id = R.id.edtCode4;
                break missingId;
            }

            if ((BackspaceEditText) ViewBindings.findChildViewById(rootView, R.id.edtCode5) == null) {
                id = R.id.edtCode5;
                break missingId;
            }

            if ((BackspaceEditText) ViewBindings.findChildViewById(rootView, R.id.edtCode6) == null) {
                id = R.id.edtCode6;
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

            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvHavingTrouble) == null) {
                id = R.id.tvHavingTrouble;
                break missingId;
            }

            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvResend) == null) {
                id = R.id.tvResend;
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
            if (subtitleText == null) {
                id = R.id.tvSubtitle;
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // with ClassCastException instead of the missing-view error.
            return new CodeEntryBinding((ConstraintLayout) rootView, continueButton, codeContainer, scrollView, toolbar, subtitleText);
        }
        // getResourceName turns the numeric ID into its package:type/name string so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
