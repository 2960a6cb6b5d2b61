package app.platform.compat;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public final class CaptureRequestHelper {

    // Mode 0 turns zero-shutter-lag on and mode 1 turns it off, only where the quirk is present.
    @SuppressLint({"NewApi"})
    public static void applyZslMode(final int mode, final Camera2ImplConfig.Builder builder) {
        // Without the ImageCapturePixelHDRPlusQuirk, nothing is set and the request keeps its default.
        if (DeviceQuirks.get(ImageCapturePixelHDRPlusQuirk.class) == null) {
            return;
        }
        // Modes other than 0 and 1 leave the builder untouched.
        switch (mode) {
            case 1:
                builder.setCaptureRequestOption(android.hardware.camera2.CaptureRequest.CONTROL_ENABLE_ZSL, false);
                break;
            case 0:
                builder.setCaptureRequestOption(android.hardware.camera2.CaptureRequest.CONTROL_ENABLE_ZSL, true);
                break;
        }
    }
}
