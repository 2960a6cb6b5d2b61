/*
 * Declares the one member-injection method that the fragment component provides to fill
 * ResetPasswordFragment's injected fields.
 */
package resetpassword;

import me.direct4.business.onboarding.reset.ResetPasswordFragment;

/**
 * Member injection for ResetPasswordFragment; ResetPasswordBaseFragment casts the fragment
 * component to this.
 */
public interface ResetPasswordInjector {
    void injectResetPasswordFragment(ResetPasswordFragment fragment);
}
