/*
 * Provides arithmetic, string-building, list-bookkeeping and Dagger helpers along with
 * ordinal-to-name mappers. profileThemeResId and themeModeValue read the same 1-to-3 ordinal, one
 * giving a string resource and the other a mode number. The mappers that throw use throw null on
 * unknown ordinals. The rest return the text "null". Nothing is shared between calls.
 */
package app.camera;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Provider;

import app.base.AppComponent;
import dagger.internal.DoubleCheck;

import me.direct4.business.R;

/** String building, resource and enum-name helpers. */
public final class DisplayLabels {
  /**
   * The multiplication happens before the integer division, and the division truncates toward
   * zero. For example, value 7, multiplier 3, divisor 2 and base 10 gives 21 / 2 = 10, plus 10
   * makes 20. A divisor of 0 throws ArithmeticException, and an overflowing product wraps.
   */
  public static int computeScaledOffset(int value, int multiplier, int divisor, int base) {
    return value * multiplier / divisor + base;
  }

  /**
   * Returns the whole builder content, not just the two appended parts.
   */
  public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder concatBuilder(String first, String second) {
    return new StringBuilder().append(first).append(second);
  }

  /**
   * The caller's currentGeoPoints list itself is stored under geoSetKey, and any earlier list for
   * that key is replaced. A fresh list with initial capacity outerIndex, already holding item, is
   * returned for the caller to fill next. A negative outerIndex throws IllegalArgumentException.
   */
  public static ArrayList putAndCreateList(
      int geoSetKey, HashMap geoSets, ArrayList currentGeoPoints, int outerIndex, String item) {
    geoSets.put(geoSetKey, currentGeoPoints);
    ArrayList points = new ArrayList(outerIndex);
    points.add(item);
    return points;
  }

  /**
   * DoubleCheck.provider wraps the switching provider so the value for key is created on the first
   * get and reused afterwards.
   */
  public static Provider toFuture(AppComponent component, int key) {
    return DoubleCheck.provider(new AppComponent.SwitchingProvider<>(component, key));
  }

  /**
   * Ordinals 1 to 3 pick the system, light or dark label. Any other value throws a
   * NullPointerException.
   */
  public static int profileThemeResId(int value) {
    if (value == 1) {
      return R.string.dashboard_profile_system;
    } else if (value == 2) {
      return R.string.dashboard_profile_light;
    } else if (value == 3) {
      return R.string.dashboard_profile_dark;
    } else {
      throw null;
    }
  }

  /**
   * Reads the same ordinal as profileThemeResId, so 1, 2 and 3 return -1, 1 and 2. Other values
   * throw a NullPointerException.
   */
  public static int themeModeValue(int value) {
    if (value == 1) {
      return -1;
    } else if (value == 2) {
      return 1;
    } else if (value == 3) {
      return 2;
    } else {
      throw null;
    }
  }

  /** Throws a {@link ClassCastException} for any non-null value. */
  public static void checkIsNull(Object value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  /**
   * The names differ from CaptureHelpers.requestKeyName from ordinal 6 onward; for example, 6 here
   * is the Bluetooth failure key, not REQUEST_NEW_BOX_ERROR. Values outside 1 to 7 throw.
   */
  public static String requestKeyLabel(int value) {
    switch (value) {
      case 1:
        return "REQUEST_KEY_LOADING_TOKEN_FAILED";
      case 2:
        return "REQUEST_KEY_FAILED_OPENING_SPACE";
      case 3:
        return "REQUEST_KEY_FAILED_LOADING_BOXES";
      case 4:
        return "REQUEST_KEY_EXIT_CONFIRM";
      case 5:
        return "REQUEST_CANCEL_ERROR";
      case 6:
        return "REQUEST_KEY_BT_CONNECTION_FAILED";
      case 7:
        return "REQUEST_KEY_UPDATE_CHECK_FAILED";
      default:
        throw null;
    }
  }

  /**
   * Unknown ordinals return the text "null" rather than throwing, as do all the mappers below.
   */
  public static String triggerStateName(int value) {
    if (value == 1) {
      return "UNKNOWN";
    } else if (value == 2) {
      return "NONE";
    } else if (value == 3) {
      return "READY";
    } else if (value == 4) {
      return "FIRED";
    } else {
      return "null";
    }
  }

  public static String resultStatusName(int value) {
    if (value == 1) {
      return "OK";
    } else if (value == 2) {
      return "TRANSIENT_ERROR";
    } else if (value == 3) {
      return "FATAL_ERROR";
    } else if (value == 4) {
      return "INVALID_PAYLOAD";
    } else {
      return "null";
    }
  }

  public static String loadStateName(int value) {
    if (value == 1) {
      return "INIT";
    } else if (value == 2) {
      return "LOADING_TOKEN";
    } else if (value == 3) {
      return "OPENING";
    } else if (value == 4) {
      return "OPEN";
    } else {
      return "null";
    }
  }

  public static String phoneErrorName(int value) {
    if (value == 1) {
      return "INVALID_COUNTRY_CODE";
    } else if (value == 2) {
      return "NOT_A_NUMBER";
    } else if (value == 3) {
      return "TOO_SHORT_AFTER_IDD";
    } else if (value == 4) {
      return "TOO_SHORT_NSN";
    } else if (value == 5) {
      return "TOO_LONG";
    } else {
      return "null";
    }
  }

  /**
   * Ordinals 1 to 8 run from UNKNOWN through BASELINE in declaration order.
   */
  public static String constraintAnchorName(int value) {
    if (value == 1) {
      return "UNKNOWN";
    } else if (value == 2) {
      return "HORIZONTAL_DIMENSION";
    } else if (value == 3) {
      return "VERTICAL_DIMENSION";
    } else if (value == 4) {
      return "LEFT";
    } else if (value == 5) {
      return "RIGHT";
    } else if (value == 6) {
      return "TOP";
    } else if (value == 7) {
      return "BOTTOM";
    } else if (value == 8) {
      return "BASELINE";
    } else {
      return "null";
    }
  }

  public static String keyStatusName(int value) {
    if (value == 1) {
      return "ATTEMPT_MIGRATION";
    } else if (value == 2) {
      return "NOT_GENERATED";
    } else if (value == 3) {
      return "UNREGISTERED";
    } else if (value == 4) {
      return "REGISTERED";
    } else if (value == 5) {
      return "REGISTER_ERROR";
    } else {
      return "null";
    }
  }

  /**
   * Shares several names with the camera-state mappers, but here 2 is INITIALIZED and 5 is OPENED.
   */
  public static String surfaceStateName(int value) {
    if (value == 1) {
      return "UNINITIALIZED";
    } else if (value == 2) {
      return "INITIALIZED";
    } else if (value == 3) {
      return "GET_SURFACE";
    } else if (value == 4) {
      return "OPENING";
    } else if (value == 5) {
      return "OPENED";
    } else if (value == 6) {
      return "CLOSED";
    } else if (value == 7) {
      return "RELEASING";
    } else if (value == 8) {
      return "RELEASED";
    } else {
      return "null";
    }
  }
}
