/*
 * Click handler that submits ParcelShareAction to the fragment's view model on each invocation.
 */
package app.parcel.ui

import app.parcel.ui.ParcelDetailsAction.ParcelShareAction
import me.direct4.business.parcel.details.ParcelDetailsFragment

class NavigateBackAction(private val fragment: ParcelDetailsFragment): () -> Unit {

    override fun invoke() = fragment.viewModel.submitAction(ParcelShareAction)

}
