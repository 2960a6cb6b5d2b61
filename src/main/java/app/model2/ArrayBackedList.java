/*
 * Exposes an ArrayCollection's elements array through IndexedAccessor, reading the array afresh
 * from the collection on each elementAt call.
 */
package app.model2;

public final class ArrayBackedList extends IndexedAccessor {
    public final ArrayCollection source;

    public ArrayBackedList(ArrayCollection collection) {
        super(collection);
        this.source = collection;
    }

    @Override
    public final Object elementAt(int i) {
        Object[] elements = this.source.elements;
        // A null array fails here with NullPointerException; an index out of range throws
        // ArrayIndexOutOfBoundsException on the next line.
        elements.getClass();
        return elements[i];
    }
}
