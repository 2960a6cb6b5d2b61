/*
 * Declares the one method through which the fragment component hands
 * UserProfileChangeEmailFragment the dependencies it asks for.
 */
package app.screens.garnet;

import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailFragment;

/**
 * The fragment component is cast to this to inject UserProfileChangeEmailFragment.
 */
public interface GarnetInjector {
    void injectUserProfileChangeEmailFragment(UserProfileChangeEmailFragment fragment);
}
