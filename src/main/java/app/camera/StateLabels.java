/*
 * Appends values to StringBuilders and maps 1-based ordinals to constant names. Each mapper
 * returns the text "null" for an unknown ordinal instead of throwing. The methods are independent
 * static functions.
 */
package app.camera;

/** String building and enum-name helpers. */
public final class StateLabels {
  /**
   * The boolean is appended as "true" or "false", and the full builder text is returned.
   */
  public static String appendBoolAndChar(StringBuilder builder, boolean value, char suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder newBuilderWith(String key) {
    return new StringBuilder().append(key);
  }

  /**
   * Ordinals 1 to 5 cover UNKNOWN through LOCKED. Here 3 is METERING, while the autofocus mapper
   * in EnumLabels uses SEARCHING for 3.
   */
  public static String focusStateName(int value) {
    if (value == 1) {
      return "UNKNOWN";
    } else if (value == 2) {
      return "INACTIVE";
    } else if (value == 3) {
      return "METERING";
    } else if (value == 4) {
      return "CONVERGED";
    } else if (value == 5) {
      return "LOCKED";
    } else {
      return "null";
    }
  }

  public static String buildTypeName(int value) {
    if (value == 1) {
      return "DEBUG";
    } else if (value == 2) {
      return "INTERNAL_RELEASE";
    } else if (value == 3) {
      return "RELEASE";
    } else {
      return "null";
    }
  }

  public static String streamRoleName(int value) {
    if (value == 1) {
      return "INVARIANT";
    } else if (value == 2) {
      return "IN";
    } else if (value == 3) {
      return "OUT";
    } else {
      return "null";
    }
  }

  /**
   * Produces the same names for the same ordinals as StringHelpers.connectionTypeName.
   */
  public static String audioSourceName(int value) {
    if (value == 1) {
      return "VOICE_TOKEN";
    } else if (value == 2) {
      return "BLUETOOTH";
    } else {
      return "null";
    }
  }
}
