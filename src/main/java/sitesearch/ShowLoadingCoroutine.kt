/*
 * Marks the view model as loading by emitting true on isLoading.
 */
package sitesearch

import me.direct4.business.sites.search.SiteSearchViewModel

internal suspend fun showLoadingCoroutine(viewModel: SiteSearchViewModel) {
    viewModel.isLoading.emit(true)
}
