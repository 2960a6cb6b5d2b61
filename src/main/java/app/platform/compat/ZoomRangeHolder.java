/*
 * Reads the target AE FPS range from AeFpsRangeLegacyQuirk once, at construction, when the given
 * quirks contain that quirk, and keeps it in zoomRange for later reads.
 */
package app.platform.compat;

import android.util.Range;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.impl.Quirks;

public final class ZoomRangeHolder {
    public final Range<Integer> zoomRange;

    public ZoomRangeHolder(final Quirks quirks) {
        final AeFpsRangeLegacyQuirk quirk = quirks.get(AeFpsRangeLegacyQuirk.class);
        Range<Integer> zoomRange;
        // This stays null when the quirks hold no AeFpsRangeLegacyQuirk entry.
        if (quirk == null) {
            zoomRange = null;
        } else {
            zoomRange = quirk.getTargetAeFpsRange();
        }
        this.zoomRange = zoomRange;
    }
}
