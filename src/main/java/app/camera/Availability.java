/*
 * Declares a single yes-or-no query that implementers answer on each call.
 */
package app.camera;

public interface Availability {
  boolean isAvailable();
}
