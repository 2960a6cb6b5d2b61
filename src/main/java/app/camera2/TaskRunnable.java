/*
 * Packs one deferred job into a Runnable: kind picks the job, and target, arg1 and arg2 are cast
 * to the types that job needs, so a mismatched kind and arguments fail with ClassCastException
 * when run. The jobs reset a camera use case, swap a listener, act on a Bluetooth request, or
 * deliver a received value.
 */
package app.camera2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.camera.UseCaseAttachState2;
import app.camera.UseCaseConfig;
import blecallback.ValueCallback;
import bledata.BleValue;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 takes the value-delivery branch, so no kind is rejected.
        switch (kind) {
            case 0:
                CameraController thiz = (CameraController) target;
                String currentCameraId = (String) arg1;
                UseCaseConfig useCaseConfig = (UseCaseConfig) arg2;
                thiz.log("Use case " + currentCameraId + " RESET", null);
                thiz.useCaseAttachState.updateUseCase(currentCameraId, useCaseConfig);
                // The session is reset before its config is rebuilt, and reopened only when state
                // equals 4; otherwise it stays reset.
                thiz.resetCaptureSession();
                thiz.updateCaptureSessionConfig();
                if (thiz.state == 4) {
                    thiz.openCaptureSession();
                }
                break;
            case 1:
                UseCaseAttachState2 attachState = (UseCaseAttachState2) target;
                UseCaseAttachState2.UseCaseListener previousListener = (UseCaseAttachState2.UseCaseListener) arg1;
                UseCaseAttachState2.UseCaseListener newListener = (UseCaseAttachState2.UseCaseListener) arg2;
                // Swap the previous listener for the new one.
                if (previousListener != null) {
                    // A null previous listener skips removal, so the first call only adds.
                    attachState.listenerRegistry.remove(previousListener);
                }
                attachState.listenerRegistry.add(newListener);
                break;

            case 2:
                no.nordicsemi.android.ble.BleManagerHandler thiz1 = (no.nordicsemi.android.ble.BleManagerHandler) target;
                no.nordicsemi.android.ble.t0_2 request = (no.nordicsemi.android.ble.t0_2) arg1;
                BluetoothDevice device = (BluetoothDevice) arg2;
                // Reference comparison: the calls run only while arg1 is still the object held in
                // that field.
                if (thiz1.N == request) {
                    request.e(device, -5);
                    thiz1.c0(true);
                }
                break;
            default:
                ValueCallback callback = (ValueCallback) target;
                BluetoothDevice device1 = (BluetoothDevice) arg1;
                BleValue value = (BleValue) arg2;
                // Triggers initialization of the callback class.
                int unused = no.nordicsemi.android.ble.c1_2.c;
                try {
                    callback.onValueReceived(device1, value);
                } catch (Throwable e) {
                    Log.e("c1", "Exception in Value callback", e);
                }
                break;
        }
    }
}
