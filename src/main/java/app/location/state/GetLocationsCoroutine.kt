/*
 * Loads the recipient, company and nearby site lists at the same time and writes each into the
 * view model's state. The refreshing flag is set before the loads and cleared after them. Each
 * loader reads the company from stateFlow when it starts and writes only its own result and error
 * fields through setStateSuspend. For B2C companies the recipient and nearby loads do nothing, so
 * those fields keep their earlier values.
 */
package app.location.state

import app.util.unwrapValue
import location.LocationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import me.direct4.business.parcel.create.location.LocationsViewModel
import result.Result
import app.model.ServiceType

internal class GetLocationsCoroutine(
    private val viewModel: LocationsViewModel,
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        // refreshing stays true until all three loads return or one fails, which keeps the list
        // builder from adding rows.
        viewModel.setStateSuspend { copy(refreshing = true) }
        // awaitAll rethrows the first failure, and refreshing is reset in either case.
        try {
            // The three asyncs are children of the caller's scope, so if one load fails, the scope
            // cancels the other two.
            listOf(
                coroutineScope.async { getRecipientsLocations() },
                coroutineScope.async { getCompanyLocations() },
                coroutineScope.async { getNearbyLocations() }
            ).awaitAll()
        } finally {
            // NonCancellable lets this suspending state update finish while the coroutine is being
            // cancelled; without it, the reset would throw and refreshing would stay true.
            withContext(NonCancellable) {
                viewModel.setStateSuspend { copy(refreshing = false) }
            }
        }
    }

    /**
     * Extension receiver is unused here; it only lets the body be called from inside async.
     */
    private suspend fun CoroutineScope.getRecipientsLocations() {
        when (viewModel.stateFlow.value.company.companyType) {
            ServiceType.B2C -> Unit
            else -> {
                val recipientsResult = viewModel.locationsRepository.getRecipientsSites(
                    companyId = viewModel.stateFlow.value.company.id,
                    phoneNumber = viewModel.recipientMsisdn
                )
                // The error result, if any, is stored next to the list so each section can show
                // its own failure.
                viewModel.setStateSuspend {
                    copy(
                        recipientsSitesResults = recipientsResult.unwrapValue(emptyList()),
                        recipientErrorResult = recipientsResult as? Result.ErrorResult
                    )
                }
            }
        }
    }

    private suspend fun CoroutineScope.getCompanyLocations() {
        // When device location is off, the company request is still sent, with null latitude and
        // longitude, rather than skipped.
        val location = if (!LocationHelper.isLocationEnabled(viewModel.context)) {
            null
        } else {
            viewModel.placesClient.getCurrentLocation(100)
        }
        val companyResult = viewModel.locationsRepository.getCompanyLocations(
            companyId = viewModel.stateFlow.value.company.id,
            latitude = location?.latitude,
            longitude = location?.longitude,
            sort = "distance"
        )
        viewModel.setStateSuspend {
            copy(
                mySitesResults = companyResult.unwrapValue(emptyList()),
                mySitesErrorResult = companyResult as? Result.ErrorResult
            )
        }
    }

    private suspend fun CoroutineScope.getNearbyLocations() {
        when (viewModel.stateFlow.value.company.companyType) {
            ServiceType.B2C -> return
            else -> {
                // Unlike the company load, nearby sites also need granted location permissions;
                // without them no location is read.
                val location = if (!viewModel.store2.hasLocationPermissions() ||
                    !LocationHelper.isLocationEnabled(viewModel.context)
                ) {
                    null
                } else {
                    viewModel.placesClient.getCurrentLocation(100)
                }
                // Without a location no request is made; LocationUnavailable is stored as
                // nearbyErrorResult so the nearby section can show it.
                val nearbyResult = if (location == null) {
                    Result.ErrorResult.LocationUnavailable
                } else {
                    viewModel.locationsRepository.getNearbySites(
                        companyId = viewModel.stateFlow.value.company.id,
                        phoneNumber = viewModel.recipientMsisdn,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        pageNumber = null,
                        pageSize = null
                    )
                }
                viewModel.setStateSuspend {
                    copy(
                        nearbySitesResults = nearbyResult.unwrapValue(emptyList()),
                        nearbyErrorResult = nearbyResult as? Result.ErrorResult
                    )
                }
            }
        }
    }
}
