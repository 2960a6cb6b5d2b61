/*
 * Immutable, serializable key/value pair used as a bucket element by PersistentHashMap, with
 * equality and hashing based on both parts.
 */
package persistent;

import java.io.Serializable;

public final class Entry<K, V> implements Serializable {
    public final K key;
    public final V value;

    /**
     * Parameters are String and Object and are cast to K and V unchecked, so no type check happens
     * here at runtime.
     */
    public Entry(String k, Object v) {
        this.key = (K) k;
        this.value = (V) v;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry) obj;
        K k = this.key;
        if (k == null ? entry.key != null : !k.equals(entry.key)) {
            return false;
        }
        V v = this.value;
        return v == null ? entry.value == null : v.equals(entry.value);
    }

    public final int hashCode() {
        int i;
        K k = this.key;
        int i2 = 0;
        if (k == null) {
            i = 0;
        } else {
            i = k.hashCode();
        }
        V v = this.value;
        if (v != null) {
            i2 = v.hashCode();
        }
        // XORing the key and value hashes matches equals, which compares both parts; a null part
        // counts as 0, so equal entries hash alike.
        return i ^ i2;
    }

    public final String toString() {
        return ((Object) this.key) + "=" + ((Object) this.value);
    }
}
