/*
 * Service base that lazily builds a ServiceComponentManager for itself and injects itself, as a
 * D4MeBluetoothService, once in onCreate. The generated component comes from that manager, and
 * injection runs before the UART base class's own onCreate.
 */
package app.base;

import app.bluetooth.BaseUartService;
import dagger.hilt.internal.GeneratedComponentManager;

import me.direct4.business.D4MeBluetoothService;

public abstract class InjectedService extends BaseUartService implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because the field is volatile, the unlocked read sees a fully
        // built manager, and the second check under componentLock keeps two threads from each
        // creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((BluetoothServiceInjector) generatedComponent()).inject((D4MeBluetoothService) this);
        }
        // This call comes after injection, so the fields are already set when
        // BaseUartService.onCreate runs.
        super.onCreate();
    }
}
