package onboarding.msisdn.flow;

import android.content.DialogInterface;

import java.util.List;

import fc.h;

import types.core.k_2;

import me.direct4.business.data.dev.TestAccount;
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;

public final class TestAccountSelectListener implements DialogInterface.OnClickListener {
    public TestAccountSelectListener(MsisdnInputFragment fragment, List testAccounts) {
        this.fragment = fragment;
        this.testAccounts = testAccounts;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MsisdnInputFragment fragment = this.fragment;
        List testAccounts = this.testAccounts;
        k_2<Object>[] properties = MsisdnInputFragment.bindingDelegates;
        h.e(fragment, "this$0");
        h.e(testAccounts, "$testAccounts");
        fragment.getBinding().phoneNumberInput.setPhoneNumber(((TestAccount) testAccounts.get(which)).phoneNumber);
        // Kept on the fragment for the delayed follow-up and later sign-in steps.
        fragment.testAccountPassword = ((TestAccount) testAccounts.get(which)).password;
        // Runs 500 ms later on the phone input's queue, after the new number is set.
        fragment.getBinding().phoneNumberInput.postDelayed(new androidx.activity.b(11, fragment), 500L);
    }

    public final MsisdnInputFragment fragment;
    public final List testAccounts;
}
