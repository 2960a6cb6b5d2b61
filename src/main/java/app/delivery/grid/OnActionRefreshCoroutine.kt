/*
 * Extension that stores a new box list, then loads the multispace configs for the current delivery
 * in a separate coroutine on viewModelScope. The function returns before that load finishes. The
 * load reads delivery and boxes from stateFlow, so a DeliveryUpdate must already be applied.
 */
package app.delivery.grid

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.deliver.grid.SiteGridViewModel
import me.direct4.data.main.model.response.MultiboxConfigExtResponse
import result.Result

suspend fun SiteGridViewModel.onActionRefreshCoroutine(action: SiteGridUpdate) {
    setState {
        copy(
            boxes = (action as SiteGridUpdate.BoxesUpdate).boxes,
        )
    }

    // Load remaining multiSpaces
    viewModelScope.launch {
        val multiSpacesResult: Result<List<MultiboxConfigExtResponse>>?
        // load multispace only if in multispace site/grid recolte
        multiSpacesResult = if (stateFlow.value.delivery!!.isInMultiSpace) {
            val locId = stateFlow.value.delivery!!.locationId
            locationsRepository.getMultiSpaceConfig(locationId = locId)
        } else {
            null
        }
        when (multiSpacesResult) {
            is Result.ErrorResult -> {
                // Reports the failure as an event and leaves multiSpaces unchanged.
                events.send(ErrorEvent(multiSpacesResult))
            }
            is Result.Success -> {
                // Maps each terminalId to its box's positionY. For boxes A(y=2) and B(y=0) this
                // gives {B:0, A:2}.
                val indexById = stateFlow.value.boxes
                    .sortedBy { it.positionY }
                    .map { it.terminalId to it.positionY }
                    .toMap()

                // Keeps only configs whose terminal has a box and orders them by that box's row.
                // With the map above, configs for A and B come out B then A.
                val multiSpaces = multiSpacesResult.data
                    .filter { multiSpace ->
                        stateFlow.value.boxes
                            .any { it.terminalId == multiSpace.terminalId }
                    }
                    .sortedBy { indexById[it.terminalId] }

                setState {
                    copy(multiSpaces = multiSpaces)
                }
            }
            else -> {
                // A null result means the site is not multispace, so the list is cleared.
                setState {
                    copy(multiSpaces = emptyList())
                }
            }
        }
    }
}
