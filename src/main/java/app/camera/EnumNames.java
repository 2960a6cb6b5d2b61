/*
 * Turns enum values that are stored as numbers back into the names of their constants.
 */
package app.camera;

/** Names of enum values that are held as their numbers. */
public final class EnumNames {

  private EnumNames() {}

  /** The door status of DoorStatusPacket: 1 closed, 2 opened. */
  public static String doorStatusName(int value) {
    if (value == 1) {
      return "CLOSED";
    } else if (value == 2) {
      return "OPENED";
    } else {
      // Any other number, 0 included, gives the four-letter text "null" rather than a null
      // reference.
      return "null";
    }
  }
}
