/*
 * Four sort choices; NEAREST and FARTHEST count as distance-based.
 */
package parcel.sort

enum class SortOrder {
    NEWEST,
    OLDEST,
    NEAREST,
    FARTHEST;

    fun isDistanceBased(): Boolean = this == NEAREST || this == FARTHEST
}
