package app.camera;

import androidx.camera.core.ImageProxy;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** Source of {@link ImageProxy} data. */
public interface CaptureSource {
  List<Integer> getCaptureIds();

  /**
   * The image is returned wrapped in o8.a_2 rather than directly.
   */
  ListenableFuture<ImageProxy> createCapture(int captureId);
}
