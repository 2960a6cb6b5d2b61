/*
 * The fragment component implements this, and calling it fills OtpFragment's injected members.
 */
package app.onboarding.otp;

import me.direct4.business.onboarding.registration.otp.OtpFragment;

/**
 * Member injection for OtpFragment; its base (BaseFragment) casts the fragment component to this.
 */
public interface OtpInjector {
    void injectOtpFragment(OtpFragment fragment);
}
