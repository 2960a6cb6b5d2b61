/*
 * Pairs a sort field name with a descending flag.
 */
package parcel.sort

data class ParcelSortQuery(
    val orderBy: String,
    val orderDesc: Boolean
)
