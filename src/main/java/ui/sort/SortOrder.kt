package ui.sort

/**
 * Two alphabetical and two distance orders, each in both directions.
 */
enum class SortOrder {
    A_TO_Z,  // Ascending Alphabetical Order
    Z_TO_A,  // Descending Alphabetical Order
    NEAREST, // Distance-based, closest first
    FARTHEST // Distance-based, farthest first
}
