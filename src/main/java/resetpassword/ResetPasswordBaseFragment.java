/*
 * Overrides the toolbar base's injection hook with a one-time member injection of the
 * reset-password screen.
 */
package resetpassword;

import app.hilt.base2.BaseToolbarFragment;
import me.direct4.business.onboarding.reset.ResetPasswordFragment;

/**
 * Hilt base of ResetPasswordFragment: the wrapped context and component come from the toolbar
 * base; this injects the screen itself (tracking and the phone number util) once per instance.
 */
public abstract class ResetPasswordBaseFragment extends BaseToolbarFragment {
    public boolean resetInjected;

    public ResetPasswordBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void injectIfNeeded() {
        if (!resetInjected) {
            // The flag is set before the cast and the inject, so neither a failure nor re-entry
            // injects twice. The cast fails for any subclass other than ResetPasswordFragment.
            resetInjected = true;
            ((ResetPasswordInjector) generatedComponent()).injectResetPasswordFragment((ResetPasswordFragment) this);
        }
    }
}
