/*
 * Click handler that submits ParcelCancelAction to the fragment's view model on each invocation.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelCancelAction
import me.direct4.business.parcel.details.ParcelDetailsFragment

class CallAction(private val fragment: ParcelDetailsFragment): () -> Unit {

    override fun invoke() = fragment.viewModel.submitAction(ParcelCancelAction)

}
