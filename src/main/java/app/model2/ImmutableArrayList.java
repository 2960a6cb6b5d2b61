/*
 * Immutable list over the first length slots of an Object array; it reports an offset of zero, so
 * callers can also read the backing array directly.
 */
package app.model2;

import checks.IndexChecks;

public final class ImmutableArrayList extends ImmutableListBase {
    /**
     * Shared empty instance backed by a zero-length array.
     */
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyTo(int offset, Object[] dest) {
        // Copies the elements into dest starting at offset and returns the next free index: offset
        // 3 with length 4 returns 7.
        System.arraycopy(this.elements, 0, dest, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        Object obj = this.elements[index];
        obj.getClass();
        return obj;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
