package app.camera;

import android.util.Size;

/** Surface sizes for preview, recording and the maximum output. */
public abstract class SurfaceSizes {
  /**
   * Each size comes from a subclass. Nothing here enforces any ordering among the three.
   */
  public abstract Size getPreviewSize();

  public abstract Size getRecordSize();

  public abstract Size getMaximumSize();
}
