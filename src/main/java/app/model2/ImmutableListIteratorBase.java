/*
 * Base for read-only list iterators. add, set and remove are final and throw
 * UnsupportedOperationException, so subclasses supply only traversal.
 */
package app.model2;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ImmutableListIteratorBase implements ListIterator, Iterator {

    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        // Delegates to unsupportedRemove, which throws UnsupportedOperationException before
        // control returns here.
        unsupportedRemove();
        throw null;
    }

    @Deprecated
    public final void unsupportedRemove() {
        throw new UnsupportedOperationException();
    }
}
