/*
 * Contract for a component that owns one camera capture session: opening it on a device with a
 * session config, applying a new config, holding pending capture configs, aborting captures, and
 * closing or releasing it, with opening and release reported as futures.
 */
package app.camera2;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface SessionController {
    void abortCaptures();

    void applyConfig(SessionConfig sessionSetup);

    ListenableFuture<Void> openCaptureSession(SessionConfig sessionSetup, CameraDevice cameraDevice, SynchronizedCaptureSession.Opener sessionOpener);

    void close();

    List<CaptureConfig> getConfigs();

    void setConfigs(List<CaptureConfig> list);

    SessionConfig getConfig();

    /**
     * Unlike openCaptureSession, which returns a Void future, release returns an untyped future.
     */
    ListenableFuture release();
}
