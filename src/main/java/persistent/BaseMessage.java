// The map wrapper of the pcollections copy in this package (pcollections' IntTreePMap): it holds the
// LongTreeMap root that PersistentHashMap reads and replaces.
package persistent;

public final class BaseMessage<V> {
    /**
     * The shared empty map. It wraps LongTreeMap.EMPTY, so every empty map starts from the same
     * root.
     */
    public static final BaseMessage<Object> EMPTY = new BaseMessage<>(LongTreeMap.EMPTY);

    public final LongTreeMap<V> tree;

    public BaseMessage(LongTreeMap<V> tree) {
        this.tree = tree;
    }
}
