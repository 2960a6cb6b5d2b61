package app.platform.compat;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import w.l_2;

public final class CaptureRequestHelper {

    // Mode 0 turns zero-shutter-lag on and mode 1 turns it off, only where the quirk is present.
    @SuppressLint({"NewApi"})
    public static void applyZslMode(final int mode, final s.a_2.a_3 builder) {
        // Without an l_2 entry, nothing is set and the request keeps its default.
        if (w.h.a(l_2.class) == null) {
            return;
        }
        // Modes other than 0 and 1 leave the builder untouched.
        switch (mode) {
            case 1:
                builder.d(android.hardware.camera2.CaptureRequest.CONTROL_ENABLE_ZSL, false);
                break;
            case 0:
                builder.d(android.hardware.camera2.CaptureRequest.CONTROL_ENABLE_ZSL, true);
                break;
        }
    }
}
