/*
 * Persistent hash map from String keys that keeps, in a LongTreeMap reached through root.tree, a
 * PersistentList bucket of entries for each key hash. put builds a new map and leaves this one
 * unchanged. It wraps the resulting tree in a new BaseMessage only when the tree differs by
 * identity from the old one.
 */
package persistent;

import app.camera.StringBuilderAppendKt;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class PersistentHashMap<K, V> {
    @NotNull
    public static final PersistentHashMap<Object, Object> EMPTY = new PersistentHashMap(BaseMessage.EMPTY, 0);
    @NotNull
    public final BaseMessage<PersistentList<Entry<K, V>>> root;
    public final int size;

    public PersistentHashMap(@NotNull BaseMessage<PersistentList<Entry<K, V>>> baseMessage, int i) {
        this.root = baseMessage;
        this.size = i;
    }

    @NotNull
    public final PersistentHashMap put(@NotNull String k, Object v) {
        // Keys that share a hashCode share one bucket; a missing bucket is treated as empty.
        int hashCode = k.hashCode();
        PersistentList persistentList2 = (PersistentList) this.root.tree.get(hashCode);
        if (persistentList2 == null) {
            persistentList2 = PersistentList.EMPTY;
        }
        // The old bucket size, kept to adjust the map's size at the end.
        int i = persistentList2.size;
        int i2 = 0;
        // Find the index of the existing entry with this key in the bucket, or -1
        PersistentList persistentList = persistentList2;
        while (true) {
            if (persistentList == null || persistentList.size <= 0) {
                i2 = -1;
                break;
            } else if (((Entry) persistentList.head).key.equals(k)) {
                break;
            } else {
                persistentList = persistentList.tail;
                i2++;
            }
        }
        if (i2 != -1) {
            if (i2 < 0 || i2 > persistentList2.size) {
                throw new IndexOutOfBoundsException();
            }
            Object head;
            try {
                head = persistentList2.tailFrom(i2).head;
            } catch (NoSuchElementException e) {
                throw new IndexOutOfBoundsException(StringBuilderAppendKt.concat("Index: ", i2));
            }
            // Drops the existing entry for this key, so the new entry replaces it instead of
            // adding a duplicate; remove2 removes only the first equal element.
            persistentList2 = persistentList2.remove2(head);
        }
        // The new entry goes at the head of the bucket.
        PersistentList persistentList3 = new PersistentList(new Entry(k, v), persistentList2);
        BaseMessage<PersistentList<Entry<K, V>>> baseMessage = this.root;
        int hashCode2 = k.hashCode();
        LongTreeMap longTreeMap = baseMessage.tree.put(hashCode2, persistentList3);
        // Size changes by the bucket's growth: replacing a key in a two-entry bucket gives size -
        // 2 + 2, unchanged, while adding a new key to it gives size - 2 + 3, one more.
        return new PersistentHashMap(longTreeMap != baseMessage.tree ? new BaseMessage(longTreeMap) : baseMessage, (this.size - i) + persistentList3.size);
    }
}
