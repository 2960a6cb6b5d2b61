/*
 * Fills the phone number screen from a chosen test account. The clicked list index picks the
 * account; its number goes into the phone view and its password into the fragment's prefilled
 * password. Then a submit action is posted to the view model.
 */
package onboarding.msisdn.flow;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import me.direct4.business.data.dev.TestAccount;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;

public final class TestAccountSelectListener implements DialogInterface.OnClickListener {
    /**
     * The list is expected to hold the accounts in the same order as the dialog's items, since the
     * click index reads it directly.
     */
    public TestAccountSelectListener(MsisdnInputFragment fragment, List testAccounts) {
        this.fragment = fragment;
        this.testAccounts = testAccounts;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MsisdnInputFragment fragment = this.fragment;
        List testAccounts = this.testAccounts;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(testAccounts, "$testAccounts");
        // The index which is used as a list position. For example, the second item gives which = 1
        // and reads testAccounts.get(1). An index outside the list throws
        // IndexOutOfBoundsException.
        fragment.getBinding().phoneNumberView.setPhoneNumber(((TestAccount) testAccounts.get(which)).getPhoneNumber());
        fragment.setPrefilledPassword(((TestAccount) testAccounts.get(which)).getPassword());
        // Submits the number 500 ms later on the phone input's queue, after the new number is set.
        fragment.getBinding().phoneNumberView.postDelayed(() -> fragment.getViewModel().onAction(InputAction.Submit.INSTANCE), 500L);
    }

    public final MsisdnInputFragment fragment;
    /**
     * A raw List whose elements are cast to TestAccount when read, so any other element type fails
     * with ClassCastException.
     */
    public final List testAccounts;
}
