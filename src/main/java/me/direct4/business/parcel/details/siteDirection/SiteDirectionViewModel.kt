/*
 * Loads direction details for one site. The initial state takes the company id from the currently
 * selected company and the site name from the navigation arguments, and starts with refreshing
 * set, no description and no images. Reload and Back events launch getDetailsLocation for the site
 * id read from the same arguments.
 */
package me.direct4.business.parcel.details.siteDirection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.repository.LocationsRepository
import app.repository.UserCompaniesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import parcel.sitedirection.ui.getDetailsLocation
import parcel.sitedirection.ui.SiteDirectionViewState
import parcel.sitedirection.ui.SiteEffect
import parcel.sitedirection.ui.SiteEvent

@HiltViewModel
class SiteDirectionViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  val locationsRepository: LocationsRepository,
  userCompaniesRepository: UserCompaniesRepository,
) : BaseReduxViewModel<SiteDirectionViewState, SiteEvent, SiteEffect>(
  SiteDirectionViewState(
    companyId = userCompaniesRepository.selectedCompanyFlow().value!!.id,
    siteName = savedStateHandle.get<String>("ARGS_SITE_NAME")!!,
    refreshing = true,
    description = null,
    images = emptyList()
  )
) {
  /**
   * Read once at construction; the !! throws if the ARGS_SITE_ID argument is missing.
   */
  private val siteId = savedStateHandle.get<Int>("ARGS_SITE_ID")!!

  override fun reduce(action: SiteEvent) {
    when (action) {
      // Both events start the same load in viewModelScope, so it is cancelled when the ViewModel
      // is cleared; all other events are ignored.
      SiteEvent.Reload,
      SiteEvent.Back -> viewModelScope.launch { getDetailsLocation(siteId) }
      else -> Unit
    }
  }
}
