/*
 * Drives the company switcher screen and changes its state through setState. Admins page through
 * all companies from the repository, which filters them by the search query. Other users filter
 * their own company list in memory. Typed text is stored in state right away but goes through a
 * 300 ms debounced flow before any search runs. Separate coroutines keep the selected company and
 * the user's companies in sync with the repository.
 */
package me.direct4.business.dashboard.profile.company

import app.analytics.CompositeTracker
import androidx.lifecycle.viewModelScope
import app.hilt.base2.ScreenReduxViewModel
import company.switcher.CompanySwitcherAction
import company.switcher.CompanySwitcherEvent
import company.switcher.CompanySwitcherIdleState
import company.switcher.OnSelectCompanyCoroutine
import company.switcher.CompanySwitcherViewState
import data.company.UserCompany
import app.util.unwrapValue
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.model.UserPermission
import app.repository.UserCompaniesRepository
import result.Result
import searchutils.prepareSearchQuery
import app.data.local.LocalSettings
import java.util.EnumSet

class CompanySwitcherViewModel(
    val userCompaniesRepository: UserCompaniesRepository,
    localSettings: LocalSettings,
    override val tracking: CompositeTracker,
) : ScreenReduxViewModel<CompanySwitcherViewState, CompanySwitcherAction, CompanySwitcherEvent>(
    CompanySwitcherViewState(
        isAdmin = localSettings.isUserAdmin(),
        searchQuery = "",
        trackingSearchQuery = "",
        selectedCompany = null,
        userCompanies = emptyList(),
        adminCompanies = emptyList(),
        filteredUserCompanies = emptyList(),
        lastResult = Result.ResourceLoading,
        page = 0
    )
) {

    /**
     * This is the raw search input that feeds the debounced collector. It is kept apart from
     * state.searchQuery, which is updated right away.
     */
    private val searchQueryState = MutableStateFlow("")

    init {
        viewModelScope.launch {
            // Debounced search input; a newer query cancels the previous handling
            @OptIn(FlowPreview::class)
            searchQueryState.debounce(300L).collectLatest { input ->
                setState {
                    // A new query starts from the first page again, so admin results are not
                    // appended to pages of an older query.
                    copy(page = 0)
                }
                if (input.isEmpty()) {
                    // Clearing the input only emits the idle event. It does not return, so the
                    // admin reload or local filtering below still runs with the empty query.
                    events.emit(CompanySwitcherIdleState)
                }
                if (state.value.isAdmin) {
                    loadNextAllCompaniesPage()
                } else {
                    // The input is trimmed and prepared before matching. An empty result matches
                    // every name, so the full list comes back.
                    val searchQuery = prepareSearchQuery(input.trim().toString())
                    viewModelScope.launch {
                        setState {
                            // The filter uses the userCompanies held in state at this moment.
                            copy(filteredUserCompanies = userCompanies.filter {
                                it.name.contains(searchQuery, ignoreCase = true)
                            })
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            collectAndSetState(userCompaniesRepository.getSelectedCompanyFlow()) { selectedCompany ->
                copy(selectedCompany = selectedCompany)
            }
        }

        viewModelScope.launch {
            // Every emission replaces userCompanies. A resource with no data becomes an empty
            // list.
            userCompaniesRepository.getUserCompanies({}, {}, true)
                .collect { resource ->
                    val companies = resource.data ?: emptyList()
                    viewModelScope.launch { setState { copy(userCompanies = companies) } }
                }
        }

        // Admins get the first page as soon as the screen is created, without waiting for a
        // search.
        if (state.value.isAdmin) {
            loadNextAllCompaniesPage()
        }
    }

    override fun reduce(action: CompanySwitcherAction) {
        when (action) {
            is CompanySwitcherAction.Search -> {
                // Setting the StateFlow restarts the debounce window. Typing "ab" within 300 ms
                // produces only one search, for "ab".
                searchQueryState.value = action.searchTerm
                // The state keeps the typed text at once, and the admin page request later reads
                // its query from this field.
                viewModelScope.launchSetState { copy(searchQuery = action.searchTerm) }
            }

            is CompanySwitcherAction.SelectCompany -> viewModelScope.launch {
                // The selection work runs in a coroutine that receives this view model, so it can
                // act on the view model's state and repository.
                OnSelectCompanyCoroutine(this@CompanySwitcherViewModel, action.company)()
            }
            is CompanySwitcherAction.TrackingSearch -> onScreenChanged(action.screen)
            // LoadMore only has an effect for admins. Other users already have their whole list in
            // memory.
            CompanySwitcherAction.LoadMore -> viewModelScope.withState { state ->
                if (state.isAdmin) loadNextAllCompaniesPage()
            }
            // A retry asks for the current page again. The page only advances after a successful
            // load.
            CompanySwitcherAction.RetryLoad -> viewModelScope.withState { loadNextAllCompaniesPage() }
        }
    }

    fun loadNextAllCompaniesPage() {
        viewModelScope.launchSetState {
            copy(lastResult = Result.ResourceLoading)
        }
        viewModelScope.launch {
            // An empty query is sent as null, and the page number is read from the current state
            // when the request starts.
            val result = userCompaniesRepository.getAllCompaniesForAdmin(
                query = state.value.searchQuery.takeIf { it.isNotEmpty() },
                page = state.value.page
            )
            // Each admin result is mapped to a UserCompany with the role "Admin" and every
            // permission except NONE. Missing settings fall back to false, 24, 24 and 0. A failed
            // result unwraps to an empty list.
            val companies = result.unwrapValue(emptyList()).map { companyItem ->
                UserCompany(
                    id = companyItem.id,
                    name = companyItem.name,
                    logoImage = companyItem.logoImage,
                    roleName = "Admin",
                    allPermissions = EnumSet.allOf(UserPermission::class.java).apply {
                        remove(UserPermission.NONE)
                    },
                    companyType = companyItem.companyType,
                    inputValidationModel = companyItem.inputValidationModel,
                    parcelDataProviderEnabled = companyItem.settings?.parcelDataProviderEnabled
                        ?: false,
                    pickUpReservationTime = companyItem.settings?.pickUpReservationTime ?: 24,
                    deliveryReservationTime = companyItem.settings?.deliveryReservationTime ?: 24,
                    companyFeatures = companyItem.settings?.companyFeatures?.toLong() ?: 0L
                )
            }.let { adminCompanies ->
                if (state.value.page != 0) {
                    // On later pages the new items are placed after the companies already
                    // visible.
                    state.value.visibleCompanies + adminCompanies
                } else {
                    adminCompanies
                }
            }

            // Only a loaded page moves on, so a retry asks for the page that failed.
            setState {
                // A success at page 0 stores page 1, so the next LoadMore requests page 1. A
                // failure at page 0 keeps page 0 and leaves adminCompanies empty.
                copy(adminCompanies = companies, lastResult = result,
                    page = if (result is Result.Success) page + 1 else page)
            }
        }
    }
}
