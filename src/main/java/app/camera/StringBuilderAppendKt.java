/*
 * Two small helpers that build message text from a prefix and a number, or from a class name and a
 * suffix.
 */
package app.camera;

/** String building helpers, beside StateLabels and StringHelpers. */
public final class StringBuilderAppendKt {
  /** The text followed by the number in decimal, so ("Index: ", 3) gives "Index: 3". */
  public static String concat(String prefix, int value) {
    return prefix + value;
  }

  /** Appends the class's name and then the suffix to the builder, and returns the whole text. */
  public static String appendClassName(Class<?> cls, StringBuilder builder, String suffix) {
    // This changes the caller's builder, so the class name and suffix stay appended after the call
    // returns.
    builder.append(cls.getName());
    builder.append(suffix);
    return builder.toString();
  }
}
