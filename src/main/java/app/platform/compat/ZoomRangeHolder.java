package app.platform.compat;

import app.camera.b1_2;

import android.util.Range;

public final class ZoomRangeHolder {
    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(final b1_2 quirks) {
        final w.a_2 quirk = (w.a_2) quirks.b(w.a_2.class);
        Range<Integer> zoomRange;
        // This stays null when the quirks hold no w.a_2 entry.
        if (quirk == null) {
            zoomRange = null;
        } else {
            zoomRange = quirk.a;
        }
        this.zoomRange = zoomRange;
    }
}
