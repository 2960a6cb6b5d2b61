/*
 * Decides which parcel actions the current user sees for a delivery, from its status and the
 * user's company-wide and per-location permissions. Each state branch sets a primary action, an
 * optional secondary action and a list of extra actions. Later assignments in a branch can replace
 * earlier ones. No actions are returned when no primary was chosen, even if a secondary or extras
 * were set.
 */
package parcel.action

import me.direct4.data.main.model.response.BaseDeliveryDto
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.model.LocationPermission
import app.model.UserPermission
import app.repository.PermissionAuthority
import java.time.OffsetDateTime

/**
 * Returns null when no primary action results. This includes every state with no branch below.
 */
fun PermissionAuthority.resolve(
    delivery: BaseDeliveryDto,
): ParcelActions? {
    var primary: ParcelAction? = null
    var secondary: ParcelAction? = null
    var others = mutableListOf<ParcelAction>()

    when (delivery.deliveryStatusContext) {
        DeliveryState.WAITING_FOR_CUSTOMER -> {
            // REOPEN needs finish permission, a non-pick-up type and a reopen deadline still in
            // the future. A null deadline blocks it.
            primary =
                if ((canFinishDeliveries() || hasLocationPermissions(delivery.locationId, LocationPermission.FINISH_COMPANY_DELIVERY)) &&
                    delivery.deliveryTypeContext != DeliveryTypeContext.PICK_UP &&
                    delivery.reopenTimeExpiration?.isAfter(OffsetDateTime.now()) == true
                ) ParcelAction.REOPEN else null

            if (canEditCompanyDelivery(delivery.locationId)) {
                // Takes the primary slot when REOPEN was not granted; otherwise it is added to
                // others.
                if (primary == null) primary = ParcelAction.CHANGE_RESERVATION_TIME else others.add(ParcelAction.CHANGE_RESERVATION_TIME)
            }

            if (canEditCompanyDelivery(delivery.locationId)) {
                // Pick-up deliveries get CANCEL only with a company or location cancel permission.
                // DELIVER-type deliveries get CANCEL_PICKUP. Any other type gets no secondary.
                secondary =
                    when (delivery.deliveryTypeContext) {
                        DeliveryTypeContext.PICK_UP ->
                            if (hasCompanyPermissions(UserPermission.CANCEL_DELIVERY) || hasLocationPermissions(delivery.locationId, LocationPermission.CANCEL_COMPANY_DELIVERY)) {
                                ParcelAction.CANCEL
                            } else {
                                null
                            }

                        DeliveryTypeContext.DELIVER ->
                            if (canEditCompanyDelivery(delivery.locationId)) ParcelAction.CANCEL_PICKUP else null
                        else -> null
                    }
            }
        }

        DeliveryState.DONE -> {
            // Only REOPEN, and only inside the reopen window. Without it the result is null.
            primary =
                if (canFinishDeliveries() || hasLocationPermissions(delivery.locationId, LocationPermission.FINISH_COMPANY_DELIVERY)) {
                    if (delivery.reopenTimeExpiration?.isAfter(OffsetDateTime.now()) == true) {
                        ParcelAction.REOPEN
                    } else {
                        null
                    }
                } else {
                    null
                }
        }

        DeliveryState.OVERDUE -> {
            // Users who can manage members never get the cancel path.
            val canCancel = canEditCompanyDelivery(delivery.locationId) && !canManageMembers()

            // Cancelling the pickup takes precedence over accepting; accept is then offered among the others
            primary =
                if (canFinishDelivery(delivery.locationId) && !canManageMembers()) {
                    // With both finish and cancel rights: primary CANCEL_PICKUP, others [ACCEPT].
                    if (canCancel) {
                        others.add(ParcelAction.ACCEPT)
                        ParcelAction.CANCEL_PICKUP
                    } else {
                        ParcelAction.ACCEPT
                    }
                } else if (canCancel) {
                    ParcelAction.CANCEL_PICKUP
                } else {
                    null
                }
            // Managers get REASSIGN or ASSIGN, depending on the courier assignment. The branch
            // above requires not being a manager, so for managers the earlier primary is null and
            // nothing was added to others.
            primary =
                if (canManageMembers()) {
                    when {
                        delivery.isAssignedToCourier -> ParcelAction.REASSIGN
                        else -> ParcelAction.ASSIGN
                    }
                } else {
                    primary
                }

            // Set even when no primary exists, but then the whole result is null.
            secondary =
                if (canEditCompanyDelivery(delivery.locationId)) {
                    ParcelAction.ADD_TIME
                } else {
                    null
                }
        }

        DeliveryState.UP_FOR_GRABS -> {
            // With edit and finish rights: primary ASSIGN, others [ACCEPT]. With finish rights
            // only: primary ACCEPT.
            primary =
                when {
                    canEditDelivery(delivery.locationId) -> ParcelAction.ASSIGN
                    else -> null
                }

            primary =
                if (canFinishDelivery(delivery.locationId)) {
                    if (primary != null) {
                        others += ParcelAction.ACCEPT
                        primary
                    } else {
                        ParcelAction.ACCEPT
                    }
                } else {
                    primary
                }

            // DELETE is offered as secondary whenever cancel rights exist.
            secondary = if (canCancelDelivery(delivery.locationId)) ParcelAction.DELETE else null
        }

        DeliveryState.READY_FOR_PICK_UP -> {
            // DELIVER is the primary action when the user may finish deliveries, company-wide or
            // at this location.
            primary =
                if (canFinishDeliveries() || hasLocationPermissions(delivery.locationId, LocationPermission.FINISH_COMPANY_DELIVERY)) {
                    ParcelAction.DELIVER
                } else {
                    null
                }

            when {
                // The `when` adds at most one extra action. A manager with edit rights gets
                // REASSIGN, and only others may get UN_ASSIGN.
                canManageMembers() && canEditCompanyDelivery(delivery.locationId) ->
                    others += ParcelAction.REASSIGN

                canFinishCompanyDelivery(delivery.locationId) ->
                    others += ParcelAction.UN_ASSIGN
            }
        }

        DeliveryState.READY_FOR_DELIVERY -> {
            primary =
                if (canFinishDeliveries() || hasLocationPermissions(delivery.locationId, LocationPermission.FINISH_COMPANY_DELIVERY)) {
                    ParcelAction.DELIVER
                } else {
                    null
                }

            when {
                canManageMembers() && canEditCompanyDelivery(delivery.locationId) ->
                    others += ParcelAction.REASSIGN

                canFinishCompanyDelivery(delivery.locationId) ->
                    others += ParcelAction.UN_ASSIGN
            }

            // Only the company-wide finish right gives CANCEL here. The location permission that
            // can grant DELIVER above does not.
            secondary =
                when {
                    !canFinishDeliveries() -> null
                    else -> ParcelAction.CANCEL
                }
        }

        else -> {
        }
    }

    // The non-null primary is passed to ParcelActions, whose primary must not be null.
    return primary?.let { ParcelActions(primary, secondary, others) }
}
