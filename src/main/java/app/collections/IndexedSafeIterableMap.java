/*
 * Adds a HashMap index from key to entry on top of SafeIterableMap, so a lookup is a hash probe
 * instead of a walk down the list. The linked list still sets iteration order, and the index must
 * hold exactly the listed keys.
 */
package app.collections;

import java.util.HashMap;

public final class IndexedSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
	public HashMap<K, SafeIterableMap.Entry<K, V>> index;

	public IndexedSafeIterableMap()
	{
		super();
		this.index = new HashMap<>();
	}

	@Override
	public final Entry<K, V> find( K k ) {
		return (Entry) this.index.get(k);
	}

	@Override
	public final V put( K k, V v ) {
		// An existing key keeps its first value; that value is returned and nothing changes.
		SafeIterableMap.Entry<K, V> entry = this.find(k);
		if (entry != null) {
			return entry.value;
		} else {
			HashMap<K, SafeIterableMap.Entry<K, V>> index =this.index;
			SafeIterableMap.Entry<K, V> newEntry = new SafeIterableMap.Entry<>(k, v);
			size++;
			SafeIterableMap.Entry<K, V> tail = this.tail;
			if (tail == null) {
				head = newEntry;
				this.tail = newEntry;
			} else {
				tail.next =newEntry;
				newEntry.previous = tail;
				this.tail = newEntry;
			}
			index.put(k, newEntry);
			return null;
		}
	}

	@Override
	public final V remove( K key ) {
		// super.remove finds the entry through the overridden find, so the index entry is dropped
		// only after that.
		V value = super.remove( key );
		this.index.remove( key );
		return value;
	}

}
