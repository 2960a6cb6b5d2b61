/*
 * When invoked, submits PlayMaintenanceToken to the fragment's view model.
 */
package app.boxupdate

import app.boxupdate.UpdateBoxEvent.PlayMaintenanceToken
import me.direct4.business.sites.update.UpdateBoxFragment

        class FragmentTokenCallback(val fragment: UpdateBoxFragment) : () -> Unit {
            override operator fun invoke() {
                // Passing true records that the instructions were shown; the event's default is
                // false.
                fragment.viewModel.submitAction(PlayMaintenanceToken(true))
            }
        }
