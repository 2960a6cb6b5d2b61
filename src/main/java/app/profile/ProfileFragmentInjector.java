/*
 * Injects a UserProfileFragment; ContextWrappedFragment calls it once per instance on attach.
 */
package app.profile;

import me.direct4.business.dashboard.profile.UserProfileFragment;

public interface ProfileFragmentInjector
{
	void inject( UserProfileFragment fragment );
}
