/*
 * Passes each BLE value from onData to the ProducerScope given at construction. The device
 * argument is ignored, so values from every device go to the same receiver.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import blecallback.ValueCallback;
import bledata.BleValue;
import channel.DataReceiver;
import channel.ProducerScope;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothDataHandler implements ValueCallback {
	public final ProducerScope receiver;

	@Override
	public final void onData( BluetoothDevice device, BleValue data) {
		DataReceiver dataReceiver = this.receiver;
		// Throws a NullPointerException before submitting, so a null value never reaches the
		// receiver.
		Intrinsics.checkNotNullExpressionValue( data, "data" );
		dataReceiver.submit( data );
	}

	public BluetoothDataHandler(ProducerScope receiver) {
		this.receiver = receiver;
	}
}
