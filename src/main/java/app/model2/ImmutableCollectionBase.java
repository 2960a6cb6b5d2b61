/*
 * Base for read-only collections. Every mutator is final and throws UnsupportedOperationException,
 * and iteration comes from the subclass's createIterator. toArray copies either a range of an
 * optional backing array or fills through fillArray.
 */
package app.model2;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
  /**
   * Returns createIterator's result, so subclasses define traversal in one place.
   */
  public Iterator iterator() {
    return createIterator();
  }

  @Deprecated
  public final boolean add(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean remove(Object obj) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean removeAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean retainAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  public final Object[] toArray() {
    return toArray(EMPTY);
  }

  public final Object[] toArray(Object[] objArr) {
    // Forces a NullPointerException for a null array before any sizing work.
    objArr.getClass();
    int size = size();
    int length = objArr.length;
    // When the array is too small, a subclass with a backing array gets a copy of its startIndex
    // to endIndex range, typed like objArr. Otherwise a new array of exactly size elements is
    // made; for example, size 3 with an empty String[] yields a new String[3].
    if (length < size) {
      Object[] backingArray = backingArray();
      if (backingArray != null) {
        return Arrays.copyOfRange(backingArray, startIndex(), endIndex(), objArr.getClass());
      }
      objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
    } else if (length > size) {
      objArr[size] = null;
    }
    fillArray(0, objArr);
    return objArr;
  }

  /**
   * Defaults to null, which makes toArray use fillArray unless a subclass exposes a backing array.
   */
  Object[] backingArray() {
    return null;
  }

  /**
   * Only reached when backingArray is non-null, so a subclass returning a backing array must also
   * override startIndex and endIndex.
   */
  int startIndex() {
    throw new UnsupportedOperationException();
  }

  int endIndex() {
    throw new UnsupportedOperationException();
  }
  int fillArray(int i,Object[] objArr){throw null;}
  public abstract ViewStateActionCoroutine createIterator();
  
  /**
   * toArray() passes this, so the general toArray allocates an Object[] of the right size.
   */
  public static final Object[] EMPTY = new Object[0];
}
