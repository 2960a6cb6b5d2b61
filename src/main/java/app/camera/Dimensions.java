package app.camera;

/** A width and a height. */
public abstract class Dimensions {
  /**
   * No bounds are set here; subclasses decide whether zero or negative values can occur.
   */
  public abstract int getWidth();

  public abstract int getHeight();
}
