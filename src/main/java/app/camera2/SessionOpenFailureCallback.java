/*
 * Handles the result of opening a processing capture session: success does nothing, while failure
 * logs the cause and then closes the session.
 */
package app.camera2;

import futures.ResultCallback;
import logging.CameraLog;

public final class SessionOpenFailureCallback implements ResultCallback<Void> {
    public final CaptureSession captureSession;

    public SessionOpenFailureCallback(CaptureSession captureSession) {
        this.captureSession = captureSession;
    }

    @Override
    public void onSuccess(Void result) {
        // do nothing
    }

    /**
     * Callback called when open session is failed. Closes the session.
     */
    @Override
    public void onFailure(Throwable t) {
        CameraLog.error("ProcessingCaptureSession", "open session failed ", t);
        captureSession.close();
    }
}
