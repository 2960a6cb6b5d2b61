/*
 * Declares the injection method through which the fragment component supplies
 * SetPasswordFragment's dependencies.
 */
package app.screens.dune;

import me.direct4.business.onboarding.registration.password.SetPasswordFragment;

/**
 * The fragment component is cast to this to inject SetPasswordFragment.
 */
public interface DuneInjector {
    void injectSetPasswordFragment(SetPasswordFragment fragment);
}
