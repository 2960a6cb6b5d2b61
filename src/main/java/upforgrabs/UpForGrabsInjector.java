/*
 * Declares the single member-injection entry that the fragment component implements; BaseFragment
 * calls it once per instance.
 */
package upforgrabs;

import me.direct4.business.parcel.grabs.UpForGrabsFragment;

/**
 * The generated component is cast to this in injectIfNeeded to supply the up-for-grabs list's
 * dependencies.
 */
public interface UpForGrabsInjector {

    void injectUpForGrabsFragment(UpForGrabsFragment upForGrabsFragment);
}
