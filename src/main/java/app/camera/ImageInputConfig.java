package app.camera;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

/** Config that contains the image format of the input images. */
public interface ImageInputConfig extends ReadableConfig {

  /** Option holding the format of the input images. */
  Config.Option<Integer> OPTION_INPUT_FORMAT =
      Config.Option.create("camerax.core.imageInput.inputFormat", Integer.TYPE);

  /** Gets the format of the input images. */
  default int getInputFormat() {
    // The result is unboxed, so a null value throws NullPointerException and a non-Integer throws
    // ClassCastException.
    return (Integer) retrieveOption(OPTION_INPUT_FORMAT);
  }
}
