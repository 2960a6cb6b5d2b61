/*
 * Persistent weight-balanced binary search tree keyed by long, where each node stores its key as
 * an offset from its parent's key rather than as an absolute value. Updates return new nodes along
 * the changed path and share untouched subtrees, so earlier trees stay valid. EMPTY, with size 0,
 * is the leaf sentinel where lookups and inserts stop. rebalance restores balance after an insert
 * by single or double rotations, rewriting the offsets of moved subtrees against their new
 * parents.
 */
package persistent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongTreeMap<V> {
    @NotNull
    public static final LongTreeMap<Object> EMPTY = new LongTreeMap<>();
    @Nullable
    public final LongTreeMap<V> left;
    // Stored relative to the parent node's key
    public final long key;
    @Nullable
    public final LongTreeMap<V> right;
    /**
     * Node count of this subtree, including this node; 0 marks the empty sentinel.
     */
    public final int size;
    @Nullable
    public final V value;

    public LongTreeMap() {
        this.size = 0;
        this.key = 0;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    @Nullable
    public final V get(long j) {
        // The lookup key is shifted by each node's offset on the way down, so it stays relative to
        // the current node. Example: root key 10 with a left child stored as -4 (absolute 6);
        // get(6) sees 6 < 10, recurses with 6 - 10 = -4 and matches the child.
        if (this.size == 0) {
            return null;
        }
        long j2 = this.key;
        if (j < j2) {
            LongTreeMap<V> longTreeMap = this.left;
            j = j - j2;
            return longTreeMap.get(j);
        } else if (j > j2) {
            LongTreeMap<V> longTreeMap2 = this.right;
            j = j - j2;
            return longTreeMap2.get(j);
        } else {
            return this.value;
        }
    }

    @NotNull
    public final LongTreeMap put(long j, @Nullable PersistentList v) {
        if (this.size == 0) {
            // Inserting into the sentinel makes a leaf whose two children are this sentinel; j is
            // already relative to the parent.
            return new LongTreeMap(j, v, this, this);
        }
        long j2 = this.key;
        if (j < j2) {
            // Passes j - j2 down, as get does, so a new node stores its offset from its parent.
            return rebalance(this.left.put(j - j2, v), this.right);
        } else if (j > j2) {
            return rebalance(this.left, this.right.put(j - j2, v));
        } else if (v == this.value) {
            return this;
        } else {
            return new LongTreeMap(j, v, this.left, this.right);
        }
    }

    // Rotates when one side outweighs the other five to one, fixing up the relative keys
    public final LongTreeMap<V> rebalance(LongTreeMap<V> longTreeMap, LongTreeMap<V> longTreeMap2) {
        // Neither child changed by identity, so the existing node is reused.
        if (longTreeMap == this.left && longTreeMap2 == this.right) {
            return this;
        }
        long j = this.key;
        V v = this.value;
        int i = longTreeMap.size;
        int i2 = longTreeMap2.size;
        if (i + i2 > 1) {
            // The left side is at least five times heavier: a single rotation if its inner (right)
            // grandchild is under twice the outer one, otherwise a double rotation through that
            // grandchild.
            if (i >= i2 * 5) {
                LongTreeMap<V> longTreeMap7 = longTreeMap.left;
                LongTreeMap<V> longTreeMap8 = longTreeMap.right;
                if (longTreeMap8.size < longTreeMap7.size * 2) {
                    long j5 = longTreeMap.key;
                    // Single right rotation: the left child becomes the root with offset j5 + j,
                    // the old root sits under it at -j5, and the moved inner subtree gains j5
                    // because its parent changes from the left child to the old root.
                    return new LongTreeMap<>(j5 + j, longTreeMap.value, longTreeMap7, new LongTreeMap(-j5, v, longTreeMap8.withKey(longTreeMap8.key + j5), longTreeMap2));
                }
                LongTreeMap<V> longTreeMap9 = longTreeMap8.left;
                LongTreeMap<V> longTreeMap10 = longTreeMap8.right;
                long j6 = longTreeMap8.key;
                long j7 = longTreeMap.key;
                // Double rotation: the inner grandchild becomes the root, so its offset sums all
                // three levels, and each subtree it gives up is re-based onto its new parent.
                return new LongTreeMap<>(j + j7 + j6, longTreeMap8.value, new LongTreeMap(-j6, longTreeMap.value, longTreeMap7, longTreeMap9.withKey(longTreeMap9.key + j6)), new LongTreeMap(-j7 - j6, v, longTreeMap10.withKey(longTreeMap10.key + j6 + j7), longTreeMap2));
            }
            // Mirror of the case above, for a right side at least five times heavier.
            if (i2 >= i * 5) {
                LongTreeMap<V> longTreeMap3 = longTreeMap2.left;
                LongTreeMap<V> longTreeMap4 = longTreeMap2.right;
                if (longTreeMap3.size < longTreeMap4.size * 2) {
                    long j2 = longTreeMap2.key;
                    return new LongTreeMap<>(j2 + j, longTreeMap2.value, new LongTreeMap(-j2, v, longTreeMap, longTreeMap3.withKey(longTreeMap3.key + j2)), longTreeMap4);
                }
                LongTreeMap<V> longTreeMap5 = longTreeMap3.left;
                LongTreeMap<V> longTreeMap6 = longTreeMap3.right;
                long j3 = longTreeMap3.key;
                long j4 = longTreeMap2.key;
                return new LongTreeMap<>(j + j3 + j4, longTreeMap3.value, new LongTreeMap(-j4 - j3, v, longTreeMap, longTreeMap5.withKey(longTreeMap5.key + j3 + j4)), new LongTreeMap(-j3, longTreeMap2.value, longTreeMap6.withKey(longTreeMap6.key + j3), longTreeMap4));
            }
        }
        // With at most one node below, or with neither side five times heavier, the node is just
        // rebuilt around the new children.
        return new LongTreeMap<>(j, v, longTreeMap, longTreeMap2);
    }

    @NotNull
    public final LongTreeMap<V> withKey(long j) {
        // Returns this for the sentinel or an unchanged key, avoiding an allocation.
        if (this.size == 0 || j == this.key) {
            return this;
        }
        return new LongTreeMap<>(j, this.value, this.left, this.right);
    }

    public LongTreeMap(long j, @Nullable V v, @NotNull LongTreeMap<V> longTreeMap, @Nullable LongTreeMap<V> longTreeMap2) {
        this.key = j;
        this.value = v;
        this.left = longTreeMap;
        this.right = longTreeMap2;
        this.size = longTreeMap2.size + longTreeMap.size + 1;
    }
}
