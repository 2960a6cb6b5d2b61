/*
 * Immutable singly linked list in which each node holds a head and the rest of the list, and a
 * size-0 node ends the chain. Lists share tails, so prepending with the two-argument constructor,
 * and remove2, create new nodes only for the changed prefix. The nested iterator follows tail
 * links until it reaches the size-0 end.
 */
package persistent;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PersistentList<E> implements Iterable<E> {
    @NotNull
    public static final PersistentList<Object> EMPTY = new PersistentList<>();
    @Nullable
    public final E head;
    public final int size;
    @Nullable
    public final PersistentList<E> tail;

    public PersistentList() {
        this.size = 0;
        this.head = null;
        this.tail = null;
    }

    @Override
    @NotNull
    public final Iterator<E> iterator() {
        return new PersistentListIterator<>(tailFrom(0));
    }

    @NotNull
    public final PersistentList<E> remove2(@Nullable Object obj) {
        // Reaching the end without a match returns this list unchanged.
        if (this.size == 0) {
            return this;
        }
        // Only the first equal element is removed; later duplicates stay.
        if (this.head.equals(obj)) {
            return this.tail;
        }
        PersistentList<E> remove = this.tail.remove2(obj);
        // An identical tail means nothing was removed further down, so this node is reused.
        if (remove == this.tail) {
            return this;
        }
        return new PersistentList<>(this.head, remove);
    }

    @NotNull
    public final PersistentList<E> tailFrom(int i) {
        // The valid range is 0 to size inclusive, and index size returns the empty end node; for a
        // two-element list, tailFrom(2) is its terminator.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException();
        } else if (i == 0) {
            return this;
        } else {
            return this.tail.tailFrom(i - 1);
        }
    }

    public static final class PersistentListIterator<E> implements Iterator<E> {
        @NotNull
        public PersistentList<E> node;

        public PersistentListIterator(@NotNull PersistentList<E> persistentList) {
            this.node = persistentList;
        }

        @Override
        public final boolean hasNext() {
            return this.node.size > 0;
        }

        @Override
        @Nullable
        public final E next() {
            PersistentList<E> persistentList = this.node;
            E e = persistentList.head;
            this.node = persistentList.tail;
            return e;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public PersistentList(@Nullable E e, @NotNull PersistentList<E> persistentList) {
        this.head = e;
        this.tail = persistentList;
        // Size is counted from the tail, so every node knows its length without a walk.
        this.size = persistentList.size + 1;
    }
}
