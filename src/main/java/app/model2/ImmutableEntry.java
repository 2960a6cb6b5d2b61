/*
 * Map entry holding a fixed key and value; setValue always throws UnsupportedOperationException.
 */
package app.model2;

import java.io.Serializable;

public final class ImmutableEntry extends EntryBase implements Serializable {

    public final Object key;
    public final Object value;

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * The value is accepted as a ValueHolder but returned by getValue as Object.
     */
    public ImmutableEntry(Object key, ValueHolder value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
