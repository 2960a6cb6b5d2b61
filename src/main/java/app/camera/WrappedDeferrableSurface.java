/*
 * Adapts an already created Surface to the DeferrableSurface API. Each request for the surface
 * returns a completed future holding that same object.
 */
package app.camera;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

/** A {@link DeferrableSurface} that provides an already existing {@link Surface}. */
public final class WrappedDeferrableSurface extends DeferrableSurface {
  public final Surface surface;

  /**
   * Uses the parent's no-argument constructor, so no prescribed size or format is set.
   */
  public WrappedDeferrableSurface(Surface surface) {
    this.surface = surface;
  }

  /**
   * Passes the prescribed size and stream format up to DeferrableSurface before storing the
   * surface.
   */
  public WrappedDeferrableSurface(Surface surface, Size prescribedSize, int prescribedStreamFormat) {
    super(prescribedSize, prescribedStreamFormat);
    this.surface = surface;
  }

  @Override
  public ListenableFuture<Surface> provideSurface() {
    return Futures.immediateFuture(surface);
  }
}
