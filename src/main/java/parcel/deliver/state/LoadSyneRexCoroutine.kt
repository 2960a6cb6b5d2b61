/*
 * Loads the alternative delivery locations for the current location and the selected company, and
 * turns them into the option list. The result is marked as loading first, then stored together
 * with the list once the fetch returns.
 */
package parcel.deliver.state

import result.Result
import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.data.main.model.response.LocationAlternativeDto

class LoadSyneRexCoroutine(
    private val viewModel: DeliverParcelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState {
            copy(syneRexResult = Result.ResourceLoading)
        }
        val locRepo = viewModel.locationsRepository
        val locationId = viewModel.stateFlow.value.delivery.locationId
        val company = viewModel.userCompaniesRepository.getSelectedCompany()
        val alternativesResult = locRepo.getAllAlternativeLocations(locationId, company.id)
        val items = ArrayList<AltLocationType>()
        // Only a successful fetch fills the list: ManualInput, HomeAddress, one ManualLocation per
        // alternative, then Canceled, so two alternatives give five items.
        if (alternativesResult is Result.Success) {
            items.add(AltLocationType.ManualInput)
            items.add(AltLocationType.HomeAddress)
            for (locationAlternativeDto: LocationAlternativeDto in alternativesResult.value) {
                val string = locationAlternativeDto.name
                // A null name or address becomes an empty string in the ManualLocation.
                val str = string ?: ""
                val string2 = locationAlternativeDto.address
                items.add(AltLocationType.ManualLocation(str, string2 ?: ""))
            }
            items.add(AltLocationType.Canceled)
        }
        // ManualInput is preselected even when the fetch failed and the list is empty.
        viewModel.setState {
            copy(
                syneRexResult = alternativesResult,
                syneRexItems = items,
                selectedAltLocationType = AltLocationType.ManualInput
            )
        }
    }
}
