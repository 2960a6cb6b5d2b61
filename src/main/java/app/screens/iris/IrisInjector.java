/*
 * Declares the injection method through which the fragment component fills
 * LocationPermissionsFragment's dependencies.
 */
package app.screens.iris;

import permissions.location.LocationPermissionsFragment;

/**
 * The fragment component is cast to this to inject LocationPermissionsFragment.
 */
public interface IrisInjector {
    void injectLocationPermissionsFragment(LocationPermissionsFragment fragment);
}
