/*
 * Presents a MultiMapState's map as a set of entries. Membership is checked against owner.map and
 * iteration is handed to EntrySetIterator. Removal goes through owner.store, so its totalSize
 * count stays in step with the value collections it drops.
 */
package app.model2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends MapViewBase {
    public final MultiMapState owner;

    public EntrySetView(MultiMapState owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean contains(Object obj) {
        MultiMapState owner = this.owner;
        Map map = owner.map;
        Collection collection = map.entrySet();
        // Dereferences the entry set, so a null one fails here with NullPointerException instead
        // of inside the try.
        collection.getClass();

        boolean rez = false;
        // A ClassCastException or NullPointerException from the entry set counts as not contained,
        // so contains returns false rather than throwing.
        try {
            rez = collection.contains(obj);
        } catch (ClassCastException | NullPointerException ignored) {
        }

        return rez;
    }

    @Override
    public final Iterator iterator() {
        return new EntrySetIterator(this.owner);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean rez;
        // Anything contains rejects returns false and leaves the store untouched.
        if (contains(obj)) {
            Map.Entry entry = (Map.Entry) obj;
            entry.getClass();
            MultiMapState owner = this.owner;
            MultiMapStore iterator = owner.store;

            Object key = entry.getKey();

            Object value = null;
            Map map = iterator.map;
            map.getClass();

            try {
                // Removes the key's whole value collection, not a single value. A key the map
                // rejects leaves value null.
                value = map.remove(key);
            } catch (ClassCastException | NullPointerException ignored) {
            }

            Collection collection = (Collection) value;
            if (collection != null) {
                // The size is read before clear; reading it afterwards would give 0. For example,
                // a key holding 3 values lowers totalSize by 3.
                int size = collection.size();
                collection.clear();
                iterator.totalSize -= size;
            }
            // Reports true even when the store held no collection for the key.
            rez = true;
        } else {
            rez = false;
        }
        return rez;
    }
}
