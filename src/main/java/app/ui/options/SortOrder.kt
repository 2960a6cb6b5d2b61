/*
 * Four singleton sort choices, Newest, Oldest, Nearest and Farthest, each with a label.
 */
package app.ui.options

sealed class SortOrder(val label: String) {
    object Newest : SortOrder("Newest")
    object Oldest : SortOrder("Oldest")
    object Nearest : SortOrder("Nearest")
    object Farthest : SortOrder("Farthest")
}
