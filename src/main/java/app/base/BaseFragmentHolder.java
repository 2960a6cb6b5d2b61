package app.base;

import app.generated.InjectedComponent;

/**
 * Declares no members. It only combines InjectedComponent with the Bluetooth service injector.
 */
public abstract class BaseFragmentHolder implements InjectedComponent, BluetoothServiceInjector {
}
