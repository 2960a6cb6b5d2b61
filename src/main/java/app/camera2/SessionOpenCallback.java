/*
 * Runs when opening a capture session succeeds: it drops the session from the controller's pending
 * set, then, in certain controller states and once allSessionsClosed reports true, closes the
 * camera device. Failures are ignored.
 */
package app.camera2;

import android.hardware.camera2.CameraDevice;

import compat.CameraDeviceCloser;
import futures.ResultCallback;

public final class SessionOpenCallback implements ResultCallback<Void> {
    public final CameraController camera;
    public final CaptureSessionControl request;

    public SessionOpenCallback(CameraController camera, CaptureSessionControl captureSession) {
        this.camera = camera;
        this.request = captureSession;
    }

    @Override
    public void onSuccess(Void result) {
        // Removal comes before the state check, so every successful open leaves the pending set
        // whatever the state.
        camera.pendingSessions.remove(request);
        int currentState = ApiResponse.ordinalOf(camera.state);
        // Proceeds for ordinal 4 or 6, or ordinal 5 only with a nonzero errorCode; ordinal 5 with
        // errorCode 0 leaves the device open.
        if (currentState == 4 ||
                (currentState == 5 && camera.errorCode != 0) ||
                currentState == 6) {

            if (camera.allSessionsClosed()) {
                // Need to release camera device here if still attached.
                CameraDevice device = camera.cameraDevice;
                if (device != null) {
                    CameraDeviceCloser.close(device);
                    // Nulling the field makes the null check above skip any later close of the
                    // same device.
                    camera.cameraDevice = null;
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {}
}
