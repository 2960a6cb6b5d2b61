/*
 * Wraps a name-to-value map and offers lookup by name and a view of the names. One shared empty
 * instance serves callers that have no tags.
 */
package app.camera;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

/** Read-only map of tag names to values. */
public class TagMap {
  /**
   * A single shared instance, so a change made through values would affect every user of EMPTY.
   */
  public static final TagMap EMPTY = new TagMap(new ArrayMap<>());

  public final Map<String, Object> values;

  /**
   * Keeps the caller's map itself rather than a copy, so later changes to it show through.
   */
  public TagMap(ArrayMap<String, Object> values) {
    this.values = values;
  }

  public final Object getValue(String name) {
    return values.get(name);
  }

  /**
   * Returns the map's live key view, not a snapshot.
   */
  public final Set<String> getKeys() {
    return values.keySet();
  }
}
