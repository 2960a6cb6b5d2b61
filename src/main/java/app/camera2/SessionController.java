package app.camera2;

import android.hardware.camera2.CameraDevice;

import java.util.List;

/**
 * Operations on one capture session; opening and release report completion through returned
 * AsyncResult values.
 */
public interface SessionController {
    void abortCaptures();

    void applyConfig(camerabase.SessionSetup sessionSetup);

    concurrent.AsyncResult<Void> openCaptureSession(camerabase.SessionSetup sessionSetup, CameraDevice cameraDevice, SessionOpener sessionOpener);

    void close();

    List<camerabase.RequestConfig> getConfigs();

    void setConfigs(List<camerabase.RequestConfig> list);

    camerabase.SessionSetup getConfig();

    concurrent.AsyncResult release();
}
