package app.camera;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

/** Source of images written to a {@link Surface}. */
public interface ImageReaderProxy {
  /**
   * The reader is passed in, so the listener must acquire and close each image itself.
   */
  interface OnImageAvailableListener {

    /** Called when an image is available to be processed. */
    void onImageAvailable(ImageReaderProxy imageReader);
  }

  ImageProxy acquireLatestImage();

  ImageProxy acquireNextImage();

  int getMaxImages();

  Surface getSurface();

  int getWidth();

  int getHeight();

  int getImageFormat();

  void clearOnImageAvailableListener();

  void close();

  /**
   * The executor decides which thread runs the listener.
   */
  void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);
}
