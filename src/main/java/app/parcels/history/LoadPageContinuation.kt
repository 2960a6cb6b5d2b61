/*
 * Fetches one page of history deliveries for the company in pageCursor, using the current filters
 * and search query, then writes the list and the raw result into the view state. Filters left at
 * their default values are sent as null. An empty query is sent as null, and the dates are
 * converted in the system time zone. The page number comes from the current state.
 */
package app.parcels.history

import data.company.UserCompany
import app.util.nullIfEmpty
import result.Result
import app.util.unwrapValue
import kotlinx.coroutines.CoroutineScope
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.parcel.history.GardaTixViewModel
import me.direct4.data.main.model.response.CompanyDeliveryDto
import me.direct4.data.main.model.response.CompanyMemberDto
import java.time.OffsetDateTime
import java.time.ZoneId

public class LoadPageContinuation(
  private val filterState: GaltaRenState,
  private val viewModel: GardaTixViewModel,
  private val pageCursor: UserCompany?,
  private val query: String
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val selectedMembers: Iterable<CompanyMemberDto>? = filterState.members.nullIfEmpty()
    var userIds: List<Int>? = selectedMembers?.map {
      it.userId
    }
    // Without manage-members permission, the member filter becomes the local user alone: a
    // selection of users 3 and 7 with local id 12 sends [12]. If the local id is null, the
    // selection is kept.
    if (!viewModel.stateFlow.value.hasManageMembersPermission()) {
      val usersRepository: Int? = viewModel.userRepository.getLocalUserId()
      if (usersRepository != null) {
        userIds = listOf(usersRepository)
      }
    }
    // pageCursor must not be null here; the !! throws otherwise.
    val historyResult: Result<List<CompanyDeliveryDto>> = viewModel.deliveriesRepository.getHistoryDeliveries(pageCursor!!.id, query.ifEmpty() {
      null
    }, if (filterState.dateFrom != null)
        OffsetDateTime.ofInstant(filterState.dateFrom, ZoneId.systemDefault()) else null, if (filterState.dateTo != null)
        OffsetDateTime.ofInstant(filterState.dateTo, ZoneId.systemDefault()) else null, filterState.status.takeIf {
      it != GardaTixViewModel.defaultFilterState.status
    }, filterState.type.takeIf {
      it != GardaTixViewModel.defaultFilterState.type
    }, userIds, viewModel.stateFlow.value.page)
    var list: List<CompanyDeliveryDto> = historyResult.unwrapValue(emptyList())
    // Page 0 replaces the list. Later pages add the new items after the ones already loaded.
    if (viewModel.stateFlow.value.page != 0) {
      list = viewModel.stateFlow.value.deliveries + list
    }
    // The result is stored even when it is an error, so lastResult always matches the latest
    // request.
    viewModel.setState {
      copy(deliveries = list, lastResult = historyResult)
    }
  }
}
