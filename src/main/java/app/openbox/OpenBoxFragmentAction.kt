/*
 * Callback that dispatches OpenSpace with showedInstructions set to true to the fragment's view
 * model.
 */
package app.openbox

import me.direct4.business.sites.open.OpenBoxFragment

internal class OpenBoxFragmentAction(private val fragment: OpenBoxFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.dispatch(OpenBoxEvent.OpenSpace(true))
    }
}
