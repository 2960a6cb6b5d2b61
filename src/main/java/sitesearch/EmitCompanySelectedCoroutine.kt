/*
 * Turns a SelectSite action into a ShowSiteDetails effect; any other action type makes the cast
 * throw.
 */
package sitesearch

import me.direct4.business.sites.search.SiteSearchViewModel

internal suspend fun emitCompanySelectedCoroutine(viewModel: SiteSearchViewModel, action: SiteSearchAction) {
    viewModel.effects.emit(SiteSearchEffect.ShowSiteDetails((action as SiteSearchAction.SelectSite).location))
}
