package app.brasadex

import app.model.UserPermission
import app.util.unwrapValue
import data.company.UserCompany
import me.direct4.business.parcel.search.BrasaDexViewModel
import me.direct4.data.main.model.response.CompanyDeliveryDto
import result.Result

suspend fun loadPage(query : String,
                     viewModel: BrasaDexViewModel,
                     company : UserCompany?) {
    // Whitespace-only queries also clear the list without calling the repository.
    if (query.isBlank()) {
        // clear results if search is blank
        viewModel.setState {
            copy(
                lastResult = Result.Success(emptyList<CompanyDeliveryDto>(), null),
                deliveries = emptyList()
            )
        }

    } else {
        var userIds: List<Int>? = null

        val companyPermissions = viewModel.state.value.selectedCompany

        // applying user filters only if roles has not manage members permission
        // if roles has manage members permission then this filter not added in query param
        if (companyPermissions?.allPermissions?.containsAll(
                listOf(UserPermission.MANAGE_MEMBERS)
            ) != true
        ) {

            // With no local user id, userIds stays null and no user filter is sent.
            viewModel.userRepository.getLocalUserId()?.toInt()?.let { userId ->
                userIds = listOf(userId)
            }
        }
        val newResult = viewModel.deliveriesRepository.getActiveDeliveries(
            company!!.id,
            userIds = userIds,
            query = query.ifEmpty { null },
            page = viewModel.state.value.page
        )
        val deliveriesList =
            newResult.unwrapValue(emptyList())
        val currState = viewModel.state.value
        // merge old and new
        val merged: List<CompanyDeliveryDto> = if (currState.page != 0) {
            // The new page's items follow those already held, e.g. page 2 [c] with held [a,
            // b] gives [a, b, c].
            currState.deliveries + deliveriesList
        } else deliveriesList
        viewModel.setState {
            copy(
                lastResult = newResult,
                deliveries = merged,
                totalCount = (newResult as? Result.Success<*>)?.pagination?.dataCount ?: totalCount,
            )
        }
    }
}
