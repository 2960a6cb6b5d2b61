/*
 * Ordered bundle: `actions` lists primary, then others, then secondary.
 */
package parcel.action

data class ParcelActions(
    val primary: ParcelAction,
    val secondary: ParcelAction?,
    val others: List<ParcelAction>,
) {
    val actions
        get() = listOfNotNull(primary) + others + listOfNotNull(secondary)
}
