/*
 * Names one server-error state and several kinds of empty list.
 */
package app.ui.actions

enum class ErrorType {
    SERVER_ERROR,
    EMPTY_PARCELS,
    EMPTY_HISTORY_PARCEL,

    EMPTY_RESULTS_FILTER,
    EMPTY_HANDLERS,
    EMPTY_SITES,
    EMPTY_SEARCH_AND_GRABS,
    EMPTY_SEARCHING,
}
