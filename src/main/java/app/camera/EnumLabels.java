/*
 * Offers small hash, concatenation and StringBuilder helpers, a zero check and mappers between
 * 1-based ordinals and names. deliverResultName and deliverOutcomeName share one name table, but
 * the first throws on an unknown ordinal and the second returns "null". parseOutcome is the
 * inverse of both for valid ordinals. The members share no state.
 */
package app.camera;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** String building and enum-name helpers. */
public final class EnumLabels {
  /**
   * Adds init to the list's hash and then multiplies. For example, a list hash of 5 with init 31
   * and mul 31 gives (5 + 31) * 31 = 1116. Overflow wraps silently.
   */
  public static int hashCombine(List items, int init, int mul) {
    return (items.hashCode() + init) * mul;
  }

  public static String joinThree(String prefix, String middle, String suffix) {
    return prefix + middle + suffix;
  }

  /**
   * The list is appended through its own toString. The whole builder content is returned.
   */
  public static String appendListAndChar(StringBuilder builder, List items, char suffix) {
    builder.append(items);
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder newBuilderWith(char firstAppend) {
    return new StringBuilder().append(firstAppend);
  }

  /**
   * Returns the builder itself so callers can keep appending.
   */
  public static StringBuilder buildString(String first, int second, String third) {
    return new StringBuilder().append(first).append(second).append(third);
  }

  /** Throws a null-parameter exception when {@code value} is zero. */
  public static void requireNonNull(int value, String message) {
    // The Kotlin check is handed a literal null, so it fails whenever value is 0. A nonzero value
    // returns without effect.
    if (value == 0) {
      Intrinsics.checkNotNullParameter(null, message);
    }
  }

  /**
   * Ordinals 1 to 4 map to the same names as deliverOutcomeName, but any other value throws a
   * NullPointerException.
   */
  public static String deliverResultName(int value) {
    if (value == 1) {
      return "SUCCESSFUL_DELIVERY";
    } else if (value == 2) {
      return "SUCCESSFUL_PICKUP";
    } else if (value == 3) {
      return "LATER";
    } else if (value == 4) {
      return "MOVED_TO_HISTORY";
    } else {
      throw null;
    }
  }

  public static String afStateName(int value) {
    if (value == 1) {
      return "UNKNOWN";
    } else if (value == 2) {
      return "INACTIVE";
    } else if (value == 3) {
      return "SEARCHING";
    } else if (value == 4) {
      return "FLASH_REQUIRED";
    } else if (value == 5) {
      return "CONVERGED";
    } else if (value == 6) {
      return "LOCKED";
    } else {
      return "null";
    }
  }

  public static String listChangeName(int value) {
    if (value == 1) {
      return "NONE";
    } else if (value == 2) {
      return "ADDING";
    } else if (value == 3) {
      return "REMOVING";
    } else {
      return "null";
    }
  }

  public static String changeTypeName(int value) {
    if (value == 1) {
      return "CREATE";
    } else if (value == 2) {
      return "DELETE";
    } else if (value == 3) {
      return "CHANGE";
    } else {
      return "null";
    }
  }

  public static String backoffPolicyName(int value) {
    if (value == 1) {
      return "EXPONENTIAL";
    } else if (value == 2) {
      return "LINEAR";
    } else {
      return "null";
    }
  }

  public static String fieldKeyName(int value) {
    if (value == 1) {
      return "STATUS";
    } else if (value == 2) {
      return "TYPE";
    } else {
      return "null";
    }
  }

  /**
   * Same table as deliverResultName, except that an unknown ordinal returns "null". That string is
   * not accepted by parseOutcome.
   */
  public static String deliverOutcomeName(int value) {
    if (value == 1) {
      return "SUCCESSFUL_DELIVERY";
    } else if (value == 2) {
      return "SUCCESSFUL_PICKUP";
    } else if (value == 3) {
      return "LATER";
    } else if (value == 4) {
      return "MOVED_TO_HISTORY";
    } else {
      return "null";
    }
  }

  public static String sessionEventName(int value) {
    if (value == 1) {
      return "UNINITIALIZED";
    } else if (value == 2) {
      return "SESSION_INITIALIZED";
    } else if (value == 3) {
      return "ON_CAPTURE_SESSION_STARTED";
    } else if (value == 4) {
      return "ON_CAPTURE_SESSION_ENDED";
    } else if (value == 5) {
      return "CLOSED";
    } else {
      return "null";
    }
  }

  /**
   * Inverse of deliverOutcomeName. For example, "SUCCESSFUL_PICKUP" yields 2, and
   * deliverOutcomeName(2) returns the same text. Matching is exact and case-sensitive. A null name
   * throws NullPointerException, and any other text throws IllegalArgumentException naming the
   * qualified enum constant.
   */
  public static int parseOutcome(String name) {
    if (name == null) {
      throw new NullPointerException("Name is null");
    } else if (name.equals("SUCCESSFUL_DELIVERY")) {
      return 1;
    } else if (name.equals("SUCCESSFUL_PICKUP")) {
      return 2;
    } else if (name.equals("LATER")) {
      return 3;
    } else if (name.equals("MOVED_TO_HISTORY")) {
      return 4;
    } else {
      throw new IllegalArgumentException(
          "No enum constant me.direct4.business.navigation.dashboard.DashboardSnackbarAction.DeliverResult.Outcome."
              + name);
    }
  }
}
