/*
 * Callback that, when run, submits OpenSpaceAction with showedInstructions set to true to the
 * fragment's view model.
 */
package parcel.deliver.state

import me.direct4.business.parcel.deliver.DeliverParcelFragment

internal class ShowOpenSpaceInstructionsAction(private val fragment: me.direct4.business.parcel.deliver.DeliverParcelFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submitAction(DeliverAction.OpenSpaceAction(true))
    }
}
