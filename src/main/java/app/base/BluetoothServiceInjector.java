/*
 * Interface that lets a generated component inject dependencies into D4MeBluetoothService.
 */
package app.base;

import me.direct4.business.D4MeBluetoothService;

public interface BluetoothServiceInjector {
    void inject(D4MeBluetoothService service);
}
