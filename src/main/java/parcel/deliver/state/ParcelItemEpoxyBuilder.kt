/*
 * Adds one parcel row for the current delivery to an Epoxy list. When invoked with a controller,
 * it creates a ParcelItemEpoxyHolder_ and has DashboardDestinations.bindParcel fill it from
 * state.delivery, the permission holder, the local user id and the canManageMembers result. It
 * then adds the model to the controller.
 */
package parcel.deliver.state

import android.content.Context
import app.model2.DashboardDestinations
import app.repository.PermissionAuthority
import com.airbnb.epoxy.EpoxyController
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.parcel.deliver.DeliverParcelFragment

internal class ParcelItemEpoxyBuilder(
    private val state: DeliverParcelViewState,
    private val userAddress: PermissionAuthority,
    private val fragment: DeliverParcelFragment,
) : (EpoxyController, Context) -> Unit {

    override fun invoke(epoxyController: EpoxyController, context: Context) {
        ParcelItemEpoxyHolder_()
            .also {
                // Binding must finish before add, because Epoxy rejects changes to a model after
                // it has been added to a controller.
                DashboardDestinations.bindParcel(
                    it,
                    state.delivery,
                    userAddress,
                    fragment.userRepository.getLocalUserId(),
                    userAddress.canManageMembers()
                )
            }
            .let(epoxyController::add)
    }
}
