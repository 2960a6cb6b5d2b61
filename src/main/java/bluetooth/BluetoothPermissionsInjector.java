/*
 * One injection hook through which the component member-injects BluetoothPermissionsFragment.
 */
package bluetooth;

import app.permissions.BluetoothPermissionsFragment;

/**
 * TypedParcelFragment (kind 8) casts its component to this type to inject the screen, so the
 * fragment component must implement it.
 */
public interface BluetoothPermissionsInjector {
    void injectBluetoothPermissionsFragment(BluetoothPermissionsFragment fragment);
}
