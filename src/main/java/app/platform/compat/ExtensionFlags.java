/*
 * Records as supported whether quirks.b finds a w.d_2 entry; enabled starts false.
 */
package app.platform.compat;

import app.camera.b1_2;

public final class ExtensionFlags {
    public final boolean supported;
    public boolean enabled;

    public ExtensionFlags(final b1_2 quirks) {
        this.enabled = false;
        this.supported = (quirks.b(w.d_2.class) != null);
    }
}
