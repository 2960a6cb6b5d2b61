/*
 * Copies the current view state's search query into the view model's own search query value.
 */
package app.location.state

import me.direct4.business.parcel.create.location.LocationsViewModel

fun LocationsViewModel.syncSearchQueryFromState() {
    val state = stateFlow.value
    searchQuery.value = state.searchQuery
}
