/*
 * Final class that overrides equality and hashing from Object.
 */
package app.model2;

public final class Sentinel {
  @Override
  public final boolean equals(Object object) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
