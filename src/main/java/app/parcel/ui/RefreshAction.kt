/*
 * Click handler that submits ParcelHelpAction to the fragment's view model on each invocation.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelHelpAction
import me.direct4.business.parcel.details.ParcelDetailsFragment

class RefreshAction(private val fragment: ParcelDetailsFragment): () -> Unit {

    override fun invoke() = fragment.viewModel.submitAction(ParcelHelpAction)

}
