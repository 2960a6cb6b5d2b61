/*
 * An empty marker interface that declares no members for implementers.
 */
package app.click2;

public interface ViewActionMarker {
}
