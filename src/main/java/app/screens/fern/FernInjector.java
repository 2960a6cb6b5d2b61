/*
 * Declares the single method by which the fragment component supplies
 * UserProfileChangeNameFragment with its dependencies.
 */
package app.screens.fern;

import me.direct4.business.dashboard.profile.name.UserProfileChangeNameFragment;

/**
 * The fragment component is cast to this to inject UserProfileChangeNameFragment.
 */
public interface FernInjector {
    void injectUserProfileChangeNameFragment(UserProfileChangeNameFragment fragment);
}
