/*
 * Captures a streaming session, camera device, configuration and list so that a later asynchronous
 * step can call g2_2.u with them.
 */
package app.camera2;

import android.hardware.camera2.CameraDevice;

import java.util.List;

public final class SessionOpener implements d0.a_2 {
    public final g2_2 streamingSession;
    public final CameraDevice cameraDevice;
    public final v.g_2 configuration;
    public final List list;

    public SessionOpener(g2_2 streamingSession, CameraDevice cameraDevice, v.g_2 configuration, List list) {
        this.streamingSession = streamingSession;
        this.cameraDevice = cameraDevice;
        this.configuration = configuration;
        this.list = list;
    }

    /**
     * The value from the previous step is discarded, only the captured values reach g2_2.u, and
     * its o8.a_2 result is returned unchanged.
     */
    @Override
    public final o8.a_2 apply(Object obj) {
        g2_2 streamingSession = this.streamingSession;
        CameraDevice cameraDevice = this.cameraDevice;
        v.g_2 configuration = this.configuration;
        List list = this.list;
        return g2_2.u(streamingSession, cameraDevice, configuration, list);
    }
}
