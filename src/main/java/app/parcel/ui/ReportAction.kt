/*
 * Click handler that submits ParcelRescheduleAction to the fragment's view model on each
 * invocation.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelRescheduleAction
import me.direct4.business.parcel.details.ParcelDetailsFragment

class ReportAction(private val fragment: ParcelDetailsFragment): () -> Unit {

    override fun invoke() = fragment.viewModel.submitAction(ParcelRescheduleAction)

}
