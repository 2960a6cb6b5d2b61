/*
 * Presents a flat key/value array as a read-only list of map entries, creating a new immutable
 * entry on each get.
 */
package app.model2;

import checks.IndexChecks;
import java.util.AbstractMap;

public final class EntryListView extends ImmutableListBase {
    public final BaseBottomSheetFragment entries;

    public EntryListView(BaseBottomSheetFragment baseBottomSheetFragment) {
        this.entries = baseBottomSheetFragment;
    }

    @Override
    public final Object get(int i) {
        // The bound is the pair count rather than the array length, so valid indexes run from 0 to
        // size minus 1.
        IndexChecks.checkElementIndex(i, this.entries.size);
        BaseBottomSheetFragment backing = this.entries;
        // keys and values are stored alternately in one array
        int keyIndex = i + i;
        Object key = backing.keysAndValues[keyIndex];
        key.getClass();
        Object value = backing.keysAndValues[keyIndex + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.entries.size;
    }
}
