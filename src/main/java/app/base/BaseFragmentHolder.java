package app.base;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members. It only combines GeneratedComponent with the Bluetooth service injector.
 */
public abstract class BaseFragmentHolder implements GeneratedComponent, BluetoothServiceInjector,
        dagger.hilt.android.components.ServiceComponent {
}
