/*
 * PasswordFragmentBase casts its component to this to inject PasswordInputFragment.
 */
package app.password.base;

import me.direct4.business.onboarding.signin.password.PasswordInputFragment;

public interface PasswordInputInjector  {
    void injectPasswordInput(PasswordInputFragment fragment);
}
