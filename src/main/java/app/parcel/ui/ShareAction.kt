/*
 * Click handler that submits ParcelSupportAction to the fragment's view model on each invocation.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelSupportAction
import me.direct4.business.parcel.details.ParcelDetailsFragment

class ShareAction(private val fragment: ParcelDetailsFragment): () -> Unit {

    override fun invoke() = fragment.viewModel.submitAction(ParcelSupportAction)

}
