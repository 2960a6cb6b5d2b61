/*
 * Ignores the passed view state and only asks the view model to refresh deliveries.
 */
package app.brasadex

import me.direct4.business.parcel.search.BrasaDexViewModel

internal class BrasaDexRefreshHandler(
    private val model: BrasaDexViewModel
) : (BrasaDexViewState) -> Unit {
    override fun invoke(
        it: BrasaDexViewState
    ) {
        model.refreshDeliveries()
    }
}
