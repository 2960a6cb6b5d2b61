/*
 * Drives a screen for one site's boxes: it loads the boxes, their update flags and multispace
 * configs from the repositories into a redux-style view state, and turns UI events into coroutine
 * work. A load runs at start-up and on every Refresh. Refresh is also submitted whenever the
 * locations repository reports a change for this site or for no specific site. Each load stores
 * update flags, then the box list, then the configs, which are filtered and ordered against the
 * list just stored.
 */
package me.direct4.business.sites.spaces

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.LocationDto
import app.repository.BoxesRepository
import app.repository.LocationsRepository
import result.Result
import sites.spaces.BoxSortComparator
import sites.spaces.ClearConfigsLambda
import sites.spaces.ErrorEffect
import sites.spaces.OrderComparator
import sites.spaces.SetBoxListLambda
import sites.spaces.SiteSpacesEffect
import sites.spaces.applyBoxRemove
import sites.spaces.applyBoxUpdate
import sites.spaces.openBoxDetail
import sites.spaces.openBoxMenu
import sites.spaces.updateBox
import sites.spaces.SetBoxStatesLambda
import sites.spaces.SetMultispaceConfigsLambda
import sites.spaces.SiteSpacesEvent
import sites.spaces.SiteSpacesViewState
import sites.spaces.SpaceAction

@HiltViewModel
class SiteSpacesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val locationsRepository: LocationsRepository,
    private val boxesRepository: BoxesRepository,
) : BaseReduxViewModel<SiteSpacesViewState, SiteSpacesEvent, SiteSpacesEffect>(
    initialState = SiteSpacesViewState(),
) {
    /**
     * The screen must be opened with a "locationDto" argument; if it is absent, the !! throws
     * while the view model is being built.
     */
    val location: LocationDto = savedStateHandle["locationDto"]!!

    init {
        // initial load
        viewModelScope.launch {
            loadBoxesForSiteCoroutine()
        }
        // watch for changes in a site
        viewModelScope.launch {
            // A null update, or one whose locationId is null, counts as a change to every site, so
            // it also triggers a reload here.
            locationsRepository.updateState
                .filter { it?.locationId == null || it.locationId == location.id }
                .collectLatest {
                    // reload site
                    submitAction(SiteSpacesEvent.Refresh)
                }
        }
    }

    /**
     * Each branch launches its work in viewModelScope and returns at once, so a second Refresh
     * starts another load without cancelling one already running.
     */
    override fun reduce(action: SiteSpacesEvent) {
        when (action) {
            SiteSpacesEvent.Refresh -> {
                viewModelScope.launch {
                    loadBoxesForSiteCoroutine()
                }
            }

            is SiteSpacesEvent.OnGridBoxClick -> {
                // The clicked id must be in the current box list, or the !! throws.
                val box = state.value.boxes.find { it.id == action.boxId }!!

                val actions = buildList {
                    add(SpaceAction.OPEN)
                    // Comparing with true treats a missing key like false. For example, with the
                    // map {5 to true}, box 5 gets [OPEN, UPDATE] and box 6 gets only [OPEN].
                    if (state.value.boxUpdateAvailableMap[box.id] == true) {
                        add(SpaceAction.UPDATE)
                    }
                }

                viewModelScope.launch {
                    updateBox(box, actions, action)
                }
            }

            is SiteSpacesEvent.OnMultispacePartClick -> {
                viewModelScope.launch {
                    openBoxMenu(action)
                }
            }

            is SiteSpacesEvent.OnOpenSpace -> {
                viewModelScope.launch {
                    applyBoxUpdate(action)
                }
            }

            is SiteSpacesEvent.OnOpenAll -> {
                viewModelScope.launch {
                    applyBoxRemove(action)
                }
            }

            is SiteSpacesEvent.OnUpdateBox -> {
                viewModelScope.launch {
                    openBoxDetail(action)
                }
            }
        }
    }

    private suspend fun SiteSpacesViewModel.loadBoxesForSiteCoroutine() {
        // The update flags are stored before the list, and the configs after it, because
        // loadMultispaceConfigs reads state.value.boxes. Any Result other than error or success
        // changes only the loading flag.
        when (val result = locationsRepository.getAllBoxesOnLocation(location.id)) {
            is Result.ErrorResult -> {
                effects.send(ErrorEffect(result))
            }

            is Result.Success -> {
                // request update data for boxes
                checkForBoxUpdates(result.data)

                // update box list
                setStateSuspend(SetBoxListLambda(result.data))

                // load multispace configs
                loadMultispaceConfigs()
            }

            else -> {}
        }
        // Cleared after success and error alike, so the list or the error replaces the spinner.
        setStateSuspend { copy(loading = false) }
    }

    private suspend fun checkForBoxUpdates(it: List<BoxDto>) {
        val ids = it.map { e -> e.id }
        // If the check fails, nothing is stored and the earlier flags stay. If a boxId repeats,
        // associate keeps the last value.
        val result = boxesRepository.checkForUpdates(ids)
        if (result is Result.Success) {
            val map = result.data.associate { e -> e.boxId to e.isUpdateAvailable }
            setStateSuspend(SetBoxStatesLambda(map))
        }
    }

    private suspend fun loadMultispaceConfigs() {
        when (val result = locationsRepository.getMultiSpaceConfig(location.id)) {
            is Result.ErrorResult -> {
                effects.send(ErrorEffect(result))
            }

            is Result.Success -> {
                val rawMultispaceConfigs = result.data
                val boxesSortedP = state.value.boxes.sortedWith(BoxSortComparator())
                // toMap keeps the last entry for a repeated terminalId, which is the one sorted
                // last by BoxSortComparator.
                val yIndexMap = boxesSortedP.map { e -> e.terminalId to e.positionX }.toMap()

                // keep only configs whose terminal belongs to a box of this site
                val multispaceConfigs = rawMultispaceConfigs.filter { e ->
                    state.value.boxes.any { f -> f.terminalId == e.terminalId }
                }.sortedWith(OrderComparator(yIndexMap))

                setStateSuspend(SetMultispaceConfigsLambda(multispaceConfigs))
            }

            else -> {
                // Unlike the error branch, which keeps the previous configs and only sends an
                // effect, this case empties them.
                setStateSuspend(ClearConfigsLambda)
            }
        }
    }
}
