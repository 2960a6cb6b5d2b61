/*
 * Walks an IndexedCollection from index zero upward, rereading size() on every hasNext check.
 */
package collections

class IndexedIterator(private val collection: IndexedCollection<Any?>) : Iterator<Any?> {
    var index = 0

    override fun hasNext(): Boolean {
        return index < collection.size()
    }

    override fun next(): Any? {
        return collection.get(index++)
    }
}
