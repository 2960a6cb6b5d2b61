/*
 * Multimap base whose equality, hashing and text all go through one map view. That view is created
 * lazily over the store's map and cached in mapView. The casts in asMap and keySet require the
 * concrete object to be a MultiMapStore.
 */
package app.model2;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements DeliverStep {
    public transient MultiMapState mapView;
    public transient KeySetView keySetView;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeliverStep) {
            DeliverStep that = (DeliverStep) obj;
            // Two multimaps are equal when their map views are equal, whatever their concrete
            // classes.
            return this.asMap().equals(that.asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final Map asMap() {
        MultiMapState result = mapView;
        return (result == null)
                ? (this.mapView = new MultiMapState((MultiMapStore) this, ((MultiMapStore) this).map))
                : result;
    }

    @Override
    public final Set keySet() {
        KeySetView result = keySetView;
        return (result == null)
                ? (keySetView = new KeySetView((MultiMapStore) this, ((MultiMapStore) this).map))
                : result;
    }

    @Override
    public final String toString() {
        // Prints the view's backing map directly.
        return ((MultiMapState) asMap()).backingMap.toString();
    }
}
