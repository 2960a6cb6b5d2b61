/*
 * Stores a BLE result in a shared Ref.ObjectRef so that other code holding the same ref can read
 * it after the callback runs. Each call overwrites the previous element.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import blecallback.BleResultCallback;
import bledata.BleValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BluetoothResultHandler implements BleResultCallback {
	public final Ref.ObjectRef resultHolder;

	@Override
	public final void onResult( BluetoothDevice device, BleValue result) {
		Ref.ObjectRef resultHolder = this.resultHolder;
		// The holder was set at construction, so this check fails only if null was passed in.
		Intrinsics.checkNotNullParameter(resultHolder, "$result");
		Intrinsics.checkNotNullParameter( device, "<anonymous parameter 0>");
		// Only the device is null-checked, so a null result is stored as given.
		resultHolder.element = result;
	}

	public BluetoothResultHandler( Ref.ObjectRef resultHolder )
	{
		this.resultHolder = resultHolder;
	}
}
