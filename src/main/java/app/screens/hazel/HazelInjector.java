/*
 * Declares the injection method through which the fragment component fills
 * BluetoothSettingsFragment's dependencies.
 */
package app.screens.hazel;

import bluetooth.settings.BluetoothSettingsFragment;

/**
 * The fragment component is cast to this to inject BluetoothSettingsFragment.
 */
public interface HazelInjector {
    void injectBluetoothSettingsFragment(BluetoothSettingsFragment fragment);
}
