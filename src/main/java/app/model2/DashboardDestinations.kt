/*
 * Helpers shared by the parcel lists, exposed to Java through JvmStatic. bindParcel fills an Epoxy
 * card holder in one chain and returns that same holder. In that chain a null content name becomes
 * empty, and the location name and address are joined with ", " after nulls are dropped. The
 * reopen deadline becomes epoch milliseconds, or null when there is none. handleParcelAction turns
 * a quick action into a navigation action with its bundle, and format fills the :time[Text]
 * placeholder case-insensitively.
 */
package app.model2

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.analytics.CompositeTracker
import app.analytics.Event
import app.repository.PermissionAuthority
import app.ui.options.ScreenName
import me.direct4.business.R
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.data.main.model.response.BaseDeliveryDto
import parcel.action.ParcelAction

/**
 * What the parcel lists share: how a parcel card is filled, where a parcel's quick actions lead,
 * and the destinations the lists open.
 */
object DashboardDestinations {

    /**
     * Fills a parcel card from [delivery]. [permissions] decide which action the card offers (none
     * without them), [localUserId] tells the card whether the signed-in user holds the parcel, and
     * [actionEnabled] false hides the card's action side.
     */
    @JvmStatic
    @JvmOverloads
    fun bindParcel(
        holder: ParcelItemEpoxyHolder_,
        delivery: BaseDeliveryDto,
        permissions: PermissionAuthority?,
        localUserId: Int?,
        actionEnabled: Boolean = true
    ): ParcelItemEpoxyHolder_ =
        holder.id(delivery.deliveryId)
            .delivery(delivery)
            .contentName(delivery.contentName ?: "")
            .locationAddress(listOfNotNull(delivery.locationName, delivery.locationAddress).joinToString(", "))
            .deliveryStatusContext(delivery.deliveryStatusContext)
            .deliveryTypeContext(delivery.deliveryTypeContext)
            .boxPosition(delivery.boxFriendlyName)
            .estDeliveryTime(delivery.estimatedDeliveryTime)
            .courierDisplayName(delivery.courierDisplayName)
            .courierInitials(delivery.courierInitials)
            .isAssignedToCourier(delivery.isAssignedToCourier)
            .courierId(delivery.courierId)
            .userId(localUserId)
            .authorizationTo(delivery.authorisedTo)
            .reopenTimeOutEnd(delivery.reopenTimeExpiration?.toInstant()?.toEpochMilli())
            .permissionAuthority(permissions)
            .showSideAction(actionEnabled)

    /**
     * Opens the screen of a parcel's quick action, handing it the parcel under the argument name
     * that screen reads. Opening the locker is tracked as the start of a delivery from
     * [sourceScreen].
     */
    @JvmStatic
    fun handleParcelAction(
        parcelAction: ParcelAction,
        delivery: BaseDeliveryDto,
        navController: NavController,
        trackId: CompositeTracker,
        sourceScreen: ScreenName
    ) {
        // Each destination reads its own argument name and shape, so a new branch must match what
        // its target screen expects.
        when (parcelAction) {
            // Delivering and reopening both open the parcel's space.
            ParcelAction.DELIVER, ParcelAction.REOPEN -> {
                // A parcel without a box is tracked with box id -1.
                trackId.normalizeAndTrack(
                    Event.ParcelDeliveryStartedEvent(sourceScreen, delivery.boxId ?: -1, delivery.deliveryId, delivery.locationId)
                )
                // Tracking runs before navigate, so the start event is sent before the screen
                // changes.
                navController.navigate(R.id.actionDeliverParcel, bundleOf("delivery" to delivery))
            }
            // Accept takes several parcels, so one parcel goes in as a one-element array under
            // "parcels".
            ParcelAction.ACCEPT ->
                navController.navigate(R.id.actionAcceptParcel, bundleOf("parcels" to arrayOf(delivery)))
            // Assign and reassign share one screen, which takes an array under "baseDeliveries".
            ParcelAction.ASSIGN, ParcelAction.REASSIGN ->
                navController.navigate(R.id.actionAssignParcel, bundleOf("baseDeliveries" to arrayOf(delivery)))
            // Unassign, cancel and time changes take the single delivery under "baseDeliveryDto".
            ParcelAction.UN_ASSIGN ->
                navController.navigate(R.id.actionUnassignParcel, bundleOf("baseDeliveryDto" to delivery))
            // Cancelling a delivery and cancelling a pickup open the same screen.
            ParcelAction.CANCEL, ParcelAction.CANCEL_PICKUP ->
                navController.navigate(R.id.actionCancelDelivery, bundleOf("baseDeliveryDto" to delivery))
            // Changing the reservation time and adding time share one destination.
            ParcelAction.CHANGE_RESERVATION_TIME, ParcelAction.ADD_TIME ->
                navController.navigate(R.id.actionSyveRel, bundleOf("baseDeliveryDto" to delivery))
            // Delete, like accept, passes a one-element array under "parcels".
            ParcelAction.DELETE ->
                navController.navigate(R.id.actionDeleteParcel, bundleOf("parcels" to arrayOf(delivery)))
        }
    }

    /** The list of parcels up for grabs. */
    @JvmStatic
    fun parcelsDirections(): NavDirections = ActionOnlyNavDirections(R.id.actionUpForGrabs)

    /** Back to the dashboard. */
    @JvmStatic
    fun directions(): NavDirections = ActionOnlyNavDirections(R.id.actionDashboard)

    /** The reopen button's text while its countdown runs: "Reopen" and the time left. */
    @JvmStatic
    fun format(resources: Resources, time: String): String =
        resources.getString(R.string.parcel_action_reopen_countdown).replace(":time[Text]", time, ignoreCase = true)
}
