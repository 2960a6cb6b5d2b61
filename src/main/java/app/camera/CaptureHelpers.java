/*
 * Collects unrelated static helpers plus two instance roles. As an f_2 it builds an o9.d_2 from
 * four lookups on the s_2 it receives, and as an image listener it takes and closes whatever image
 * a reader offers. The name mappers turn 1-based ordinals into constant names. Some mappers throw
 * on an unknown ordinal and others return the text "null". No member keeps state, so calls can
 * come in any order.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Log;

import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;

import t8.f_2;
import t8.s_2;

/** Small helpers, a component factory and an image listener that discards stray images. */
public final class CaptureHelpers implements f_2, ImageReaderProxy.OnImageAvailableListener {
  /**
   * The owner comes from a1.b.c(lazy).i(). If that is null, the Kotlin check throws and uses
   * ownerName as the expression text in its message.
   */
  public static androidx.lifecycle.q0_2 obtainViewModel(tb.d_2 lazy, String ownerName) {
    androidx.lifecycle.q0_2 owner = a1.b.c(lazy).i();
    Intrinsics.checkNotNullExpressionValue(owner, ownerName);
    return owner;
  }

  public static String formatKeyWithId(String prefix, long id) {
    return prefix + id;
  }

  public static nb.e_2 createLayoutBuilder(ConstraintLayout layout, String paramName) {
    Intrinsics.checkNotNullExpressionValue(layout, paramName);
    return new nb.e_2();
  }

  /**
   * The int is serialized through the adapter first and the entry name is opened second, so the
   * caller must write the value that belongs to entry next.
   */
  public static void writeEntry(int second, com.squareup.moshi.JsonAdapter writer, com.squareup.moshi.JsonWriter sink, String entry)
      throws IOException {
    writer.toJson(sink, second);
    sink.name(entry);
  }

  @Override
  public Object D(s_2 p) {
    // The constructor arguments come, in order, from the b, b-then-c, o and f lookups on p; keep
    // this order aligned with the o9.d_2 constructor.
    return new o9.d_2(
        p.b(Context.class),
        p.b(p8.d_2.class).c(),
        p.o(o9.e_2.class),
        p.f(v9.g_2.class));
  }

  @Override
  public void onImageAvailable(ImageReaderProxy imageReader) {
    // Try-with-resources closes the image as soon as the log line is written, so an unexpected
    // image is never held. A null image skips the close, and an IllegalStateException from
    // acquiring is logged instead of being thrown.
    try (ImageProxy image = imageReader.acquireNextImage()) {
      Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + image);
    } catch (IllegalStateException e) {
      Log.e("ImageCapture", "Failed to acquire latest image.", e);
    }
  }

  /** Values of the nine-constant enum-like type. */
  public static int[] _values() {
    return t.z_2.d(9);
  }

  /**
   * Accepts ordinals 1 to 9. Any other value, including 0, reaches throw null and raises a
   * NullPointerException.
   */
  public static String requestKeyName(int value) {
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
        return "REQUEST_NEW_BOX_ERROR";
      case 7:
        return "REQUEST_ALTERNATIVE_LOCATION_ERROR";
      case 8:
        return "REQUEST_KEY_BT_CONNECTION_FAILED";
      case 9:
        return "REQUEST_KEY_BT_CONFIRMATION_FAILED";
      default:
        throw null;
    }
  }

  /**
   * Accepts ordinals 1 to 8, and anything else throws a NullPointerException.
   */
  public static String cameraStateName(int value) {
    switch (value) {
      case 1:
        return "INITIALIZED";
      case 2:
        return "PENDING_OPEN";
      case 3:
        return "OPENING";
      case 4:
        return "OPENED";
      case 5:
        return "CLOSING";
      case 6:
        return "REOPENING";
      case 7:
        return "RELEASING";
      case 8:
        return "RELEASED";
      default:
        throw null;
    }
  }

  /**
   * Only 1 is named. Every other value returns the four-letter string "null", not a null
   * reference.
   */
  public static String errorCodeName(int value) {
    if (value == 1) {
      return "ERROR";
    } else {
      return "null";
    }
  }

  public static String flexibilityName(int value) {
    if (value == 1) {
      return "INFLEXIBLE";
    } else if (value == 2) {
      return "FLEXIBLE_UPPER_BOUND";
    } else if (value == 3) {
      return "FLEXIBLE_LOWER_BOUND";
    } else {
      return "null";
    }
  }

  public static String workActionName(int value) {
    if (value == 1) {
      return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
    } else if (value == 2) {
      return "DROP_WORK_REQUEST";
    } else {
      return "null";
    }
  }

  /**
   * Uses the same eight names as cameraStateName, but an unknown ordinal returns the text "null"
   * instead of throwing.
   */
  public static String captureStateName(int value) {
    if (value == 1) {
      return "INITIALIZED";
    } else if (value == 2) {
      return "PENDING_OPEN";
    } else if (value == 3) {
      return "OPENING";
    } else if (value == 4) {
      return "OPENED";
    } else if (value == 5) {
      return "CLOSING";
    } else if (value == 6) {
      return "REOPENING";
    } else if (value == 7) {
      return "RELEASING";
    } else if (value == 8) {
      return "RELEASED";
    } else {
      return "null";
    }
  }

  /**
   * Ordinals 1 to 5 map here and out-of-range values return "null". Here 3 is OPEN, whereas in
   * captureStateName 3 is OPENING.
   */
  public static String openStateName(int value) {
    if (value == 1) {
      return "PENDING_OPEN";
    } else if (value == 2) {
      return "OPENING";
    } else if (value == 3) {
      return "OPEN";
    } else if (value == 4) {
      return "CLOSING";
    } else if (value == 5) {
      return "CLOSED";
    } else {
      return "null";
    }
  }

  public static String assignmentActionName(int value) {
    if (value == 1) {
      return "ASSIGN";
    } else if (value == 2) {
      return "REASSIGN";
    } else if (value == 3) {
      return "ARRANGE_PICKUP";
    } else {
      return "null";
    }
  }
}
