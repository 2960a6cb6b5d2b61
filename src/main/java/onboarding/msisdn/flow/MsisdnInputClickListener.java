/*
 * Handles clicks on the phone number screen by the action code fixed at construction. It opens a
 * sheet through the fragment's child fragment manager, or sends an action to the fragment's view
 * model.
 */
package onboarding.msisdn.flow;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.injection.AppLanguageSelectBottomSheet;

import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;

/**
 * Click handler for the phone number screen: action 0 opens the app language sheet,
 * any other action sends a dismiss action to the view model.
 */
public final class MsisdnInputClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; every other value, negative ones included, takes the dismiss
     * branch.
     */
    public final int action;
    public final MsisdnInputFragment fragment;

    public MsisdnInputClickListener(MsisdnInputFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Fragment fragment = this.fragment;
                // Throws if the fragment field is null; the string is only the label used in the
                // error message.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Showing through the child fragment manager ties the sheet to this fragment; the
                // null tag means it cannot be found by tag later.
                new AppLanguageSelectBottomSheet().show(fragment.getChildFragmentManager(), null);
                return;
            }
            default: {
                MsisdnInputFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().onAction(InputAction.Dismiss.INSTANCE);
                return;
            }
        }
    }
}
