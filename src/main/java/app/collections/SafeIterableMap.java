/*
 * Keeps key-value pairs in a doubly linked list in insertion order, with iterators that stay valid
 * while entries are removed. iterator() registers each new ForwardIterator in a weak map, and
 * remove() notifies every registered iterator before unlinking, so each can move its range past
 * the removed node. Lookups walk from head, put never replaces a value and entries are immutable.
 * Iterators that are no longer referenced can drop out of the weak map without being unregistered.
 */
package app.collections;

import app.camera.StateLabels;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
	public Entry<K, V> head;
	/**
	 * Keys are the live iterators and the Boolean values are unused; weak keys let abandoned
	 * iterators be collected.
	 */
	public WeakHashMap<EntryRemovalListener<K, V>, Boolean> iteratorListeners;
	public int size;
	public Entry<K, V> tail;

	public SafeIterableMap() {
		super();
		iteratorListeners = new WeakHashMap<>();
		size = 0;
	}

	/**
	 * Linear search from head that calls equals on each stored key, so stored keys must be
	 * non-null; an absent key gives null.
	 */
	public Entry<K, V> find( K k ) {
		Entry<K, V> entry = head;
		while (entry != null) {
			if (entry.key.equals(k)) {
				return entry;
			} else{
				entry = entry.next;
			}
		}
		return null;
	}

	@Override
	public final boolean equals( final Object other ) {
		if (other == this) {
			return true;
		} else if ( !(other instanceof SafeIterableMap) ) {
			return false;
		} else {
			final SafeIterableMap<K, V> o = (SafeIterableMap) other;
			// Different sizes end the check at once. Otherwise entries are compared pairwise in
			// list order, so the same pairs inserted in a different order make the maps unequal.
			if (size != o.size) {
				return false;
			}
			final Iterator<Map.Entry<K, V>> iterator = iterator();
			final Iterator<Map.Entry<K, V>> iterator1 = o.iterator();
			while (true) {
				if (iterator.hasNext()) {
					if (iterator1.hasNext()) {
						Map.Entry<K, V> entry = iterator.next();
						final Object other2 = iterator1.next();
						if (entry == null && other2 != null) {
							return false;
						}
						if (entry != null && !entry.equals(other2)) {
							return false;
						}
						continue;
					}
				}
				// Reached when either side runs out; the maps are equal only if both run out
				// together.
				if ( !iterator.hasNext() && !iterator1.hasNext() ) {
					return true;
				}
				return false;
			}
		}
	}

	/**
	 * Unlike Map.put, an existing key returns its current value and the new value is dropped. A
	 * new key is appended at tail and null is returned.
	 */
	public V put( K k, V v ) {
		Entry<K, V> entry = find(k);
		if (entry != null) {
			return entry.value;
		}
		Entry<K, V> newEntry = new Entry<>(k, v);
		size++;
		Entry<K, V> tail = this.tail;
		if (tail == null) {
			head = newEntry;
			this.tail = newEntry;
			return null;
		}
		tail.next = newEntry;
		newEntry.previous = tail;
		this.tail = newEntry;
		return null;
	}

	public V remove( K k ) {
		Entry<K, V> entry = this.find(k);
		Object value;
		if (entry == null) {
			value = null;
		} else {
			this.size--;
			// Listeners run before unlinking, while entry.next and entry.previous are still set,
			// so an iterator can step over the removed node.
			if ( !this.iteratorListeners.isEmpty() ) {
				Iterator<EntryRemovalListener<K, V>> iterator = this.iteratorListeners.keySet().iterator();
				while ( iterator.hasNext() ) {
					EntryRemovalListener<K, V> entryRemovalListener = iterator.next();
					((EntryRemovalListener) entryRemovalListener).onEntryRemoved(entry);
				}
			}
			// A removed end entry moves head or tail. For example, removing the only entry leaves
			// both null.
			Entry<K, V> previous = entry.previous;
			if (previous != null) {
				previous.next = entry.next;
			} else {
				head = entry.next;
			}
			Entry<K, V> next = entry.next;
			if (next != null) {
				next.previous = previous;
			} else {
				tail = previous;
			}
			entry.next = null;
			entry.previous = null;
			value = entry.value;
		}
		return (V) value;
	}

	public final int hashCode() {
		Iterator<Map.Entry<K, V>> iterator = iterator();
		// Sums the entry hashes, so the result ignores order even though equals does not; maps
		// that differ only in order share a hash.
		int I = 0;
		while ( iterator.hasNext() ) {
			I += (iterator.next()).hashCode();
		}
		return I;
	}

	@Override
	public final Iterator<Map.Entry<K, V>> iterator() {
		// Captures the current head and tail, so entries appended after this call lie outside the
		// range and are not visited.
		final ForwardIterator<K, V> entryIterator = new ForwardIterator<>(head, tail);
		iteratorListeners.put( entryIterator, Boolean.FALSE );
		return entryIterator;
	}

	public final String toString() {
		final StringBuilder sb = StateLabels.newBuilderWith("[");
		final Iterator<Map.Entry<K, V>> iterator = iterator();
		while ( iterator.hasNext() ) {
			sb.append(iterator
					.next()
					.toString()
			);
			if ( iterator.hasNext() ) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * An immutable key-value pair with list links. equals and hashCode call methods on both key
	 * and value, so neither may be null.
	 */
	public static final class Entry<K, V> implements Map.Entry<K, V> {
		public final K key;
		public Entry<K, V> next;
		public Entry<K, V> previous;
		public final V value;

		public Entry( final K k, final V v ) {
			super();
			key = k;
			value = v;
		}

		@Override
		public final boolean equals( final Object other ) {
			if (other == this) {
				return true;
			}
			if ( !(other instanceof Entry) ) {
				return false;
			}
			final Entry o = (Entry) other;
			return key.equals( o.key ) && value.equals( o.value );
		}

		@Override
		public final K getKey() {
			return key;
		}

		@Override
		public final V getValue() {
			return value;
		}

		@Override
		public final int hashCode() {
			// XOR of the key and value hashes, as the Map.Entry contract specifies.
			return key.hashCode() ^ value.hashCode();
		}

		@Override
		public final V setValue( final V v ) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		public final String toString() {
			return key + "=" + value;
		}
	}

	public interface EntryRemovalListener<K, V> {
		void onEntryRemoved( Entry<K, V> value );
	}

	public static final class ForwardIterator<K, V> extends LinkedIterator<K, V> {
		public ForwardIterator( final Entry<K, V> start, final Entry<K, V> end ) {
			super(start, end);
		}

		@Override
		public final Entry<K, V> backward( final Entry<K, V> entry ) {
			return entry.previous;
		}

		@Override
		public final Entry<K, V> forward(final Entry<K, V> entry ) {
			return entry.next;
		}
	}

	/**
	 * Walks from the live head instead of a fixed range, so entries appended later are still
	 * reached. If the current node is removed, it steps back to that node's predecessor, so the
	 * next call returns the node after the removed one. If the predecessor is null, beforeFirst is
	 * set and it restarts from head.
	 */
	public final class HeadFirstIterator implements Iterator, EntryRemovalListener<K, V> {
		public Entry<K, V> current;
		public boolean beforeFirst;

		public HeadFirstIterator() {
			super();
			beforeFirst = true;
		}

		@Override
		public final void onEntryRemoved( final Entry<K, V> entry ) {
			final Entry<K, V> current = this.current;
			if (entry == current) {
				this.current = current.previous;
				beforeFirst = this.current == null;
			}
		}

		@Override
		public final boolean hasNext() {
			boolean hasNext = true;
			if (beforeFirst) {
				if (SafeIterableMap.this.head == null) {
					hasNext = false;
				}
			} else {
				hasNext = current != null && current.next != null;
			}
			return hasNext;
		}

		@Override
		public final Object next() {
			if (beforeFirst) {
				beforeFirst = false;
				current = SafeIterableMap.this.head;
			} else {
				current = (current != null ? current.next : null);
			}
			return current;
		}
	}


	/**
	 * Walks a fixed range from start to end. Subclasses decide the direction through forward and
	 * backward, and hasNext is simply start != null.
	 */
	public abstract static class LinkedIterator<K, V> implements Iterator, EntryRemovalListener<K, V> {
		public Entry<K, V> end;
		public Entry<K, V> start;

		public LinkedIterator( final Entry<K, V> start, final Entry<K, V> end ) {
			super();
			this.end = end;
			this.start = start;
		}

		@Override
		public final void onEntryRemoved( final Entry<K, V> entry ) {
			Entry<K, V> end = this.end;
			// The last entry left in the range was removed, so the range becomes empty.
			if (end == entry && entry == start) {
				start = null;
				this.end = null;
			}
			// A removed end pulls the range back one step. For a range A..C with C removed, end
			// becomes B.
			if (this.end == entry) {
				this.end = this.backward( this.end );
			}
			// A removed start moves to the following entry. If start has become end, or end is
			// null, the iteration ends instead.
			if (start == entry) {
				end = this.end;
				boolean b;
				if (start != end && end != null) {
					b = false;
				} else {
					b = true;
				}
				if (b) {
					end = null;
				} else {
					end = this.forward(start);
				}
				start = end;
			}
		}

		@Override
		public final boolean hasNext() {
			return start != null;
		}

		@Override
		public final Object next() {
			final Entry<K, V> start = this.start;
			final Entry<K, V> end = this.end;
			boolean b;
			// Returns start and then advances it. When start equals end, start becomes null, so
			// range A..C yields A, B, C and then stops.
			if (start != end && end != null) {
				b = false;
			} else {
				b = true;
			}
			this.start = (b ? null : forward(start));
			return start;
		}

		public abstract Entry<K, V> backward(final Entry<K, V> entry );

		public abstract Entry<K, V> forward( final Entry<K, V> entry );
	}

	/**
	 * Swaps the links so the range is walked from tail towards head.
	 */
	public static final class ReverseIterator<K, V> extends LinkedIterator<K, V> {
		public ReverseIterator( final Entry<K, V> start, final Entry<K, V> end ) {
			super(start, end);
		}

		@Override
		public final Entry<K, V> backward( final Entry<K, V> entry ) {
			return entry.next;
		}

		@Override
		public final Entry<K, V> forward( final Entry<K, V> entry ) {
			return entry.previous;
		}
	}
}
