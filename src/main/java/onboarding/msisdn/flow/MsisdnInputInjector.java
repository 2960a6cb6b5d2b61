/*
 * Injects a MsisdnInputFragment; MsisdnInputHiltFragmentBase casts its generated component to this
 * interface.
 */
package onboarding.msisdn.flow;

import me.direct4.business.onboarding.signin.msisdn.MsisdnInputFragment;

public interface MsisdnInputInjector {
    void inject(MsisdnInputFragment fragment);
}
