/*
 * Exposes a map's values as a live collection. Reads and clear go straight to the map, and
 * iteration wraps the map's entry iterator in a ValuesIterator. Removals try AbstractCollection's
 * iterator-based defaults first, then fall back to deleting by key.
 */
package app.model2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ValuesView extends AbstractCollection {
  public final Map map;

  public ValuesView(Map map) {
    this.map = map;
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(Object v) {
    return map.containsValue(v);
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    return new ValuesIterator(map.entrySet().iterator());
  }

  @Override
  public final boolean remove(Object o) {
    // If the inherited removal throws UnsupportedOperationException, the loop removes only the
    // first entry whose value matches o, compared with SafeParcelWriter.equal.
    try {
      return super.remove(o);
    } catch (UnsupportedOperationException e) {
      for (Object elem : map.entrySet()) {
        Map.Entry entry = (Map.Entry) elem;
        if (SafeParcelWriter.equal(o, entry.getValue())) {
          map.remove(entry.getKey());
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection collection) {
    // Calling getClass throws NullPointerException at once for a null collection, before either
    // path runs.
    collection.getClass();
    try {
      return super.removeAll(collection);
    } catch (UnsupportedOperationException e) {
      Set toRemove = new HashSet();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        if (collection.contains(entry.getValue())) {
          toRemove.add(entry.getKey());
        }
      }
      // Removes by key, so every entry holding a listed value goes. For {a=1, b=2, c=1} and [1],
      // keys a and c are removed, leaving {b=2}.
      return map.keySet().removeAll(toRemove);
    }
  }

  @Override
  public final boolean retainAll(Collection collection) {
    collection.getClass();
    try {
      return super.retainAll(collection);
    } catch (UnsupportedOperationException e) {
      Set toRetain = new HashSet();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        if (collection.contains(entry.getValue())) {
          toRetain.add(entry.getKey());
        }
      }
      // Keeps only the keys whose values are in the collection. With {a=1, b=2} and [2], only b
      // remains.
      return map.keySet().retainAll(toRetain);
    }
  }

  @Override
  public final int size() {
    return map.size();
  }
}
