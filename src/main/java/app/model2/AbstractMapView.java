/*
 * Map base that creates its entry-set and values views on first request and then returns the
 * cached instances. The fields are transient, so a deserialized copy rebuilds the views lazily.
 */
package app.model2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractMapView extends AbstractMap {
    public transient EntrySetView entrySetView;
    public transient ValuesView valuesView;

    /**
     * {@inheritDoc} This implementation returns a set view of the mappings in this map.
     */
    @Override
    public final Set entrySet() {
        final EntrySetView result;
        // Casts this to MultiMapState, so this works only on subclasses of that type.
        return ((result = entrySetView) != null) ? result : (entrySetView = new EntrySetView((MultiMapState) this));
    }

@Override
    public final Collection values() {
        Collection result = valuesView;
        if (result == null) {
            return valuesView = new ValuesView(this);
        }
        return result;
    }
}
