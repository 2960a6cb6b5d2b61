/*
 * Discards BLE values: onData only checks that the device and the value are non-null, throws if
 * either is null, and does nothing else.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import blecallback.ValueCallback;
import bledata.BleValue;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothNoOpHandler implements ValueCallback {
	@Override
	public final void onData( BluetoothDevice device, BleValue value ) {
		Intrinsics.checkNotNullParameter(device, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter( value, "<anonymous parameter 1>" );
	}
}
