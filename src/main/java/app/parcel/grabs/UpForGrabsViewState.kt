/*
 * Holds the immutable state of the up-for-grabs screen and derives display flags from it. Each
 * property in the body is computed once, when an instance is built, so every copy() recomputes it
 * from the new fields.
 */
package app.parcel.grabs

import app.model.DeliveryTypeContext
import app.repository.PermissionAuthority
import app.ui.actions.ErrorType
import app.util.diff
import result.Result
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.parcel.grabs.UpForGrabsViewModel
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.sort.SortOrder
import data.company.UserCompany

data class UpForGrabsViewState(
    val deliveries: List<CompanyDeliveryDto> = emptyList(),
    val selectedIds: Set<Int> = emptySet(),
    val selectedCompany: UserCompany? = null,
    val inMultiSelectMode: Boolean = false,
    val filterState: GaltaRenState = UpForGrabsViewModel.DEFAULT_FILTER_STATE,
    val sortState: SortOrder = SortOrder.NEWEST,
    val serverResult: Result<List<CompanyDeliveryDto>> = Result.ResourceLoading,
) {
    /**
     * Body properties are not constructor parameters, so equals() and copy() consider only the
     * fields declared above.
     */
    val hasSelection: Boolean = selectedIds.isNotEmpty()

    fun allSelected(): Boolean = selectedIds.size == deliveries.size

    /**
     * Keeps the order of the delivery list and skips selected ids that match no loaded delivery.
     */
    fun getSelectedDeliveries(): List<CompanyDeliveryDto> =
        deliveries.filter { selectedIds.contains(it.id) }

    val isLoading: Boolean = serverResult is Result.ResourceLoading
    val activeFilters = filterState.diff(UpForGrabsViewModel.DEFAULT_FILTER_STATE)
    /**
     * Checks run in order: while loading, no error shows, and a failed call wins over an empty
     * list. For example, a successful empty list with unchanged filters gives
     * EMPTY_SEARCH_AND_GRABS.
     */
    val errorType: ErrorType? = when {
        isLoading -> null
        serverResult is Result.ErrorResult -> ErrorType.SERVER_ERROR
        deliveries.isEmpty() && activeFilters.isEmpty() -> ErrorType.EMPTY_SEARCH_AND_GRABS
        deliveries.isEmpty() && activeFilters.isNotEmpty() -> ErrorType.EMPTY_RESULTS_FILTER
        else -> null
    }

    /**
     * Without a selected company, every permission flag below is false.
     */
    private val permissions = selectedCompany?.let { PermissionAuthority(it.allPermissions) }
    val canAcceptSelected: Boolean = permissions?.canFinishDelivery(null) ?: false
    val canAssignSelected: Boolean = permissions?.canEditDelivery(null) ?: false
    val canDeleteSelected: Boolean = permissions?.canCancelDelivery(null) ?: false
    val canActOnSelection: Boolean = canAcceptSelected || canAssignSelected || canDeleteSelected

    val isSelectionActive: Boolean = selectedIds.isNotEmpty()

    // True when something is selected and none of the selected deliveries is a pick-up
    val allSelectedPickUp: Boolean = selectedIds.isNotEmpty() &&
            selectedIds.all { id ->
                val type = deliveries.firstOrNull { it.id == id }?.deliveryTypeContext
                // An id that is absent from deliveries gives a null type, which counts as not a
                // pick-up.
                type != DeliveryTypeContext.PICK_UP
            }
}
