/*
 * Declares the single method by which the fragment component supplies UserProfileAccountFragment
 * with its dependencies.
 */
package app.screens.ember;

import me.direct4.business.dashboard.profile.account.UserProfileAccountFragment;

/**
 * The fragment component is cast to this to inject UserProfileAccountFragment.
 */
public interface EmberInjector {
    void injectUserProfileAccountFragment(UserProfileAccountFragment fragment);
}
