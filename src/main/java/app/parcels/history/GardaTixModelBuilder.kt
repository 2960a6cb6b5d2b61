/*
 * Builds the list's Epoxy models from the view state and the deliveries grouped by date. With no
 * emptyState, it adds a date header and parcel rows for each group, then optional paging rows.
 * EMPTY_SEARCHING shows a no-results item for the search query. Any other empty state shows an
 * error item whose primary button is handled by StateEffectHandler.
 */
package app.parcels.history

import app.model2.DashboardDestinations
import app.util.bindError
import app.repository.PermissionAuthority as UserCompanyPermissions
import result.Result
import app.ui.actions.ErrorType
import app.util.bindNoResults
import com.airbnb.epoxy.EpoxyController
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadingEpoxyHolder_
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.parcel.history.GardaTixFragment
import me.direct4.business.parcel.history.ParcelSectionDateEpoxyHolder_
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.ParcelAction
import parcel.action.resolve
import java.time.OffsetDateTime
import java.util.SortedMap

public class GardaTixModelBuilder(
  private val state: GardaTixViewState,
  private val deliveriesByDate: SortedMap<OffsetDateTime, List<CompanyDeliveryDto>>,
  private val fragment: GardaTixFragment
) : (EpoxyController) -> Unit {
  public override fun invoke(epoxyController: EpoxyController): Unit {
    val emptyState: ErrorType? = state.emptyState
    if (emptyState == null) {
      // Groups are walked in the reverse of the map's sort order. With natural date order and keys
      // on the 1st and the 2nd, the 2nd's section comes first.
      for (entry: Map.Entry<OffsetDateTime, List<CompanyDeliveryDto>> in deliveriesByDate.entries.reversed()) {
        val date: OffsetDateTime = entry.component1()
        val deliveries: List<CompanyDeliveryDto> = entry.component2()
        // The header id is the date's epoch second, so the same date gets the same id on each
        // rebuild.
        ParcelSectionDateEpoxyHolder_()
            .id(date.toInstant().getEpochSecond()).date(date).parcelCount(deliveries.size)
            .addTo(epoxyController)
        for (deliveryDto: CompanyDeliveryDto in deliveries) {
          // The permissions as they stand now; without a company they grant nothing.
          val permissions: UserCompanyPermissions =
              fragment.userCompaniesRepository.permissionsFlow().value
          ParcelItemEpoxyHolder_().apply {
            // The action button is enabled when the user can manage members, or when the
            // delivery's resolved primary action is REOPEN. A null resolve result leaves only the
            // first test.
            val action: Boolean =
                permissions.canManageMembers() || permissions.resolve(deliveryDto)?.primary == ParcelAction.REOPEN
            DashboardDestinations.bindParcel(this, delivery = deliveryDto, permissions = permissions, localUserId = null,
                actionEnabled = action)
            onActionBtnClickListener(FilterPrimaryActionHandler(fragment,
                deliveryDto)).searchableText(state.searchQuery).onClickListener(OpenParcelAction(fragment, deliveryDto))
          }.addTo(epoxyController)
        }
      }
      // The loader row and the error row are checked separately, so both can appear together.
      if (state.showPagingLoader) {
        LoadingEpoxyHolder_().id("Loading page").onLoadMoreListener(ClearFiltersAction(fragment)).addTo(epoxyController)
      }
      if (state.hasPagingError) {
        LoadMoreErrorEpoxyHolder_().id("Loading error page").onTryAgainClickListener(RefreshAction(fragment)).addTo(epoxyController)
      }
    } else if (emptyState != ErrorType.EMPTY_SEARCHING) {
      ErrorItemEpoxyHolder_().apply {
        // The enum's name is passed as the item's key. lastResult is passed only when it is an
        // ErrorResult; otherwise null goes in.
        bindError(fragment.requireContext(), emptyState.name, emptyState, (state.lastResult as? Result.ErrorResult))
      }.onPrimaryClickListener(StateEffectHandler(fragment, state)).addTo(epoxyController)
    } else {
      NoResultSearchEpoxyHolder_().apply {
        bindNoResults(state.searchQuery)
      }.addTo(epoxyController)
    }
  }
}
