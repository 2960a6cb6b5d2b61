/*
 * Joins strings, updates caller-supplied collections and maps 1-based ordinals to names. Two
 * helpers delegate to t.z_2, one for an eight-entry value array and one for an ordinal-based
 * offset. Each mapper returns the text "null" for an unknown ordinal. No state is kept between
 * calls.
 */
package app.camera;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** String building and enum-name helpers. */
public final class StringHelpers {
  /** Values of the eight-constant enum-like type. */
  public static int[] _values() {
    return t.z_2.d(8);
  }

  /**
   * The result of t.z_2.c for base is shifted by offset and then scaled, in int arithmetic that
   * wraps on overflow.
   */
  public static int offsetAndScale(int base, int offset, int scale) {
    return (t.z_2.c(base) + offset) * scale;
  }

  public static String joinWithValues(String prefix, int first, String suffix, int second) {
    return prefix + first + suffix + second;
  }

  public static String joinWithFragment(String prefix, Fragment fragment, String suffix) {
    return prefix + fragment + suffix;
  }

  public static String concat(String prefix, String suffix) {
    return prefix + suffix;
  }

  /**
   * The caller's string list grows by one, and items is stored under key, replacing any earlier
   * entry. The returned empty list has capacity sliceSize. A negative sliceSize throws
   * IllegalArgumentException.
   */
  public static ArrayList addAndPutList(
      ArrayList strings, String string, int key, HashMap map, ArrayList items, int sliceSize) {
    strings.add(string);
    map.put(key, items);
    return new ArrayList(sliceSize);
  }

  public static void putAnnotation(
      Annotation annotation,
      HashMap map,
      Annotation newAnnotation,
      HashMap copy) {
    // The entry is keyed by the annotation's type, so a later annotation of the same type replaces
    // an earlier one.
    map.put(annotation.annotationType(), newAnnotation);
    Collections.unmodifiableMap(new HashMap(copy));
  }

  /**
   * Ordinals 1 to 5 cover ANALYSIS through NOT_SUPPORT.
   */
  public static String useCaseTypeName(int value) {
    if (value == 1) {
      return "ANALYSIS";
    } else if (value == 2) {
      return "PREVIEW";
    } else if (value == 3) {
      return "RECORD";
    } else if (value == 4) {
      return "MAXIMUM";
    } else if (value == 5) {
      return "NOT_SUPPORT";
    } else {
      return "null";
    }
  }

  public static String matchModeName(int value) {
    if (value == 1) {
      return "EXACT";
    } else if (value == 2) {
      return "INEXACT";
    } else if (value == 3) {
      return "AUTOMATIC";
    } else {
      return "null";
    }
  }

  public static String connectionTypeName(int value) {
    if (value == 1) {
      return "VOICE_TOKEN";
    } else if (value == 2) {
      return "BLUETOOTH";
    } else {
      return "null";
    }
  }

  /**
   * Ordinals 1 to 5 run from MERGE to EXCLUDE_INTERSECTIONS.
   */
  public static String setOperationName(int value) {
    if (value == 1) {
      return "MERGE";
    } else if (value == 2) {
      return "ADD";
    } else if (value == 3) {
      return "SUBTRACT";
    } else if (value == 4) {
      return "INTERSECT";
    } else if (value == 5) {
      return "EXCLUDE_INTERSECTIONS";
    } else {
      return "null";
    }
  }

  public static String resultCodeName(int value) {
    if (value == 1) {
      return "OK";
    } else if (value == 2) {
      return "BAD_CONFIG";
    } else {
      return "null";
    }
  }

}
