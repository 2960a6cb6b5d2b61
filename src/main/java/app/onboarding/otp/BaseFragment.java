/*
 * Overrides the toolbar base's injection hook to inject OtpFragment through its own component
 * interface, at most once per instance.
 */
package app.onboarding.otp;

import app.hilt.base2.BaseToolbarFragment;
import me.direct4.business.onboarding.registration.otp.OtpFragment;

/**
 * Hilt base of OtpFragment: the wrapped context and component come from the toolbar base; this
 * injects the screen itself (tracking and its event bus) once per instance. Any other subclass
 * fails the cast.
 */
public abstract class BaseFragment extends BaseToolbarFragment {
    public boolean otpInjected;

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectIfNeeded() {
        if (!otpInjected) {
            // The flag is set before injecting, so a repeated or re-entrant call returns at once.
            otpInjected = true;
            ((OtpInjector) generatedComponent()).injectOtpFragment((OtpFragment) this);
        }
    }
}
