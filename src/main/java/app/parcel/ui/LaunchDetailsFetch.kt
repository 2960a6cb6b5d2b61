/*
 * Refreshes the details screen from the repositories. A coroutine in the view model's scope raises
 * the refreshing flag, reads the selected company, and requests details for the state's delivery
 * id. It then either copies the result into the state or sends a ShowRequestError event, and
 * finally clears the flag.
 */
package app.parcel.ui

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.launch
import me.direct4.business.parcel.details.ParcelDetailsViewModel

internal class LaunchDetailsFetch(
    private val viewModel: ParcelDetailsViewModel
) : Function1<ParcelDetailsViewState, Unit> {

    override fun invoke(
        state: ParcelDetailsViewState
    ) {
        // The work runs on viewModelScope after invoke returns, so the passed state is read only
        // for its delivery id.
        viewModel.viewModelScope.launch {

            // Set loading state.
            viewModel.setStateSuspend {

                copy(
                    refreshing = true
                )
            }

            // Get company.
            val company =
                viewModel.userCompaniesRepository.getSelectedCompany()

            // Fetch details.
            when (
                val result =
                    viewModel.deliveriesRepository.getDeliveryDetails(
                        deliveryId = state.deliveryId,
                        companyId = company.id
                    )
            ) {
                is Result.Success -> {

                    val details =
                        result.data.deliveryDetails

                    // The same details object fills both baseDelivery and deliveryDetails, so the
                    // model builder's non-null baseDelivery requirement holds after a successful
                    // fetch.
                    viewModel.setStateSuspend {

                        copy(
                            baseDelivery = details,
                            deliveryDetails = details,
                            logActivity = result.data.logActivity,
                        )
                    }
                }

                is Result.ErrorResult -> {


                    viewModel.events.send(
                        ShowRequestError(result)
                    )
                }

                else -> Unit
            }

            // Clear loading state.
            viewModel.setStateSuspend {

                // This runs after every branch, including unmatched results, so refreshing returns
                // to false once the request completes.
                copy(
                    refreshing = false
                )
            }
        }
    }
}
