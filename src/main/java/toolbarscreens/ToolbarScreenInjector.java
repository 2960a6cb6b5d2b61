/*
 * Takes the BluetoothPermissionsFragment of package bluetooth.permissions, not the one
 * ToolbarPageInjector takes; the fragment component must implement it.
 */
package toolbarscreens;

import bluetooth.permissions.BluetoothPermissionsFragment;

/**
 * TypedParcelFragment casts the fragment component to this type to inject the box-update flow's
 * Bluetooth permissions step (kind 11).
 */
public interface ToolbarScreenInjector {
    void injectToolbarScreenFragment(BluetoothPermissionsFragment bluetoothPermissionsFragment);
}
