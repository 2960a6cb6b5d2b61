// Thin class under the minified name of dagger.internal.MapBuilder (AppComponent's view model map):
// `new c_2(size, n)` = MapBuilder.newMapBuilder(size) (n is R8's merge tag), h = put, t = the map built.
package h2;

import java.util.Map;

import dagger.internal.MapBuilder;

public final class c_2 {
    private final MapBuilder<Object, Object> builder;
    /** The map put so far (MapBuilder.build()). */
    public Map<Object, Object> t;

    public c_2(int expectedSize, int mergeTag) {
        this.builder = MapBuilder.newMapBuilder(expectedSize);
        this.t = builder.build();
    }

    /** MapBuilder.put. */
    public c_2 h(Object key, Object value) {
        builder.put(key, value);
        t = builder.build();
        return this;
    }
}
