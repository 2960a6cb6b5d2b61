package app.camera;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

/** A {@link DeferrableSurface} that provides an already existing {@link Surface}. */
public final class WrappedDeferrableSurface extends DeferrableSurface {
  public final Surface surface;

  /**
   * Size and stream format are left to the parent's no-argument constructor.
   */
  public WrappedDeferrableSurface(Surface surface) {
    this.surface = surface;
  }

  public WrappedDeferrableSurface(Surface surface, Size prescribedSize, int prescribedStreamFormat) {
    super(prescribedStreamFormat, prescribedSize);
    this.surface = surface;
  }

  /**
   * The surface already exists, so the result wraps it at once with no setup step.
   */
  @Override
  public o8.a_2<Surface> g() {
    return d0.f_2.d(surface);
  }
}
