package app.camera;

/** Config that contains the image format of the input images. */
public interface ImageInputConfig extends c1_2 {

  /** Option holding the format of the input images. */
  b OPTION_INPUT_FORMAT =
      b0_2.a_2.a(Integer.TYPE, "camerax.core.imageInput.inputFormat");

  /** Gets the format of the input images. */
  default int getInputFormat() {
    // The result is unboxed, so a null value throws NullPointerException and a non-Integer throws
    // ClassCastException.
    return (Integer) c(OPTION_INPUT_FORMAT);
  }
}
