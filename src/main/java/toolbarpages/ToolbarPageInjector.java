/*
 * Injects permissions.BluetoothPermissionsFragment, a different class from the one
 * ToolbarScreenInjector takes; the fragment component must implement it.
 */
package toolbarpages;

import permissions.BluetoothPermissionsFragment;

/**
 * TypedParcelFragment casts the fragment component to this type to inject the open-box flow's
 * Bluetooth permissions step (kind 10).
 */
public interface ToolbarPageInjector {
    void injectToolbarPageFragment(BluetoothPermissionsFragment bluetoothPermissionsFragment);
}
