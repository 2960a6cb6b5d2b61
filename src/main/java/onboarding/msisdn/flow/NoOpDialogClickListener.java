package onboarding.msisdn.flow;

import android.content.DialogInterface;

import types.core.k_2;

import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;

/**
 * Ignores the click; any dismissal comes from the dialog itself.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        k_2<Object>[] properties = MsisdnInputFragment.bindingDelegates;
    }
}
