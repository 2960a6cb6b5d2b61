/*
 * Declares the single method by which the fragment component supplies CheckResetLinkFragment with
 * its dependencies.
 */
package app.screens.jade;

import me.direct4.business.onboarding.signin.password.forgot.CheckResetLinkFragment;

/**
 * The fragment component is cast to this to inject CheckResetLinkFragment.
 */
public interface JadeInjector {
    void injectCheckResetLinkFragment(CheckResetLinkFragment fragment);
}
