/*
 * Tests PermissionAuthority.resolve, which chooses the quick actions a parcel offers. Each test
 * builds an authority from a set of UserPermission values and a CompanyDeliveryDto in which only
 * the state, type, reopen deadline and assigned flag change. It then compares the primary action
 * and the ordered action list. A result of null means no action is offered at all.
 */
package parcel.action

import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.model.UserPermission
import app.repository.PermissionAuthority
import me.direct4.data.main.model.response.CompanyDeliveryDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.OffsetDateTime
import java.util.EnumSet

/**
 * Which quick actions a parcel offers (its card's button and its long-press list) for its state,
 * type and the user's company permissions.
 */
class ParcelActionsResolverTest {

    /**
     * EnumSet.copyOf throws on an empty collection that is not an EnumSet, so the empty case uses
     * noneOf.
     */
    private fun permissions(vararg permissions: UserPermission) =
        PermissionAuthority(if (permissions.isEmpty()) EnumSet.noneOf(UserPermission::class.java) else EnumSet.copyOf(permissions.toList()))

    /**
     * Every other field is fixed; only these four values change what resolve returns.
     */
    private fun parcel(
        state: DeliveryState,
        type: DeliveryTypeContext = DeliveryTypeContext.DELIVER,
        reopenUntil: OffsetDateTime? = null,
        assigned: Boolean = false,
    ) = CompanyDeliveryDto(
        7, null, OffsetDateTime.now(), "Shoes", "TN-7", null, 3, "Main St", "Main St 1", "Ljubljana", null, "SI",
        null, null, 11, 1, 1, "A1", null, null, reopenUntil, null, null, false, null, null, null, assigned, state, type
    )

    @Test
    fun courierDeliversAReadyParcelAndMayUnassignOrCancel() {
        // With only the finishing permission, a parcel ready for delivery makes DELIVER the
        // primary action, and the list adds UN_ASSIGN and CANCEL in that order.
        val actions = permissions(UserPermission.FINISH_DELIVERIES).resolve(parcel(DeliveryState.READY_FOR_DELIVERY))!!
        assertEquals(ParcelAction.DELIVER, actions.primary)
        assertEquals(listOf(ParcelAction.DELIVER, ParcelAction.UN_ASSIGN, ParcelAction.CANCEL), actions.actions)
    }

    @Test
    fun upForGrabsIsAssignedAcceptedOrDeletedByWhoMay() {
        val manager = permissions(UserPermission.EDIT_DELIVERIES, UserPermission.FINISH_DELIVERIES, UserPermission.CANCEL_DELIVERY)
            .resolve(parcel(DeliveryState.UP_FOR_GRABS))!!
        // With edit, finish and cancel permissions, an up-for-grabs parcel offers ASSIGN, ACCEPT
        // and DELETE, in that order.
        assertEquals(listOf(ParcelAction.ASSIGN, ParcelAction.ACCEPT, ParcelAction.DELETE), manager.actions)

        val courier = permissions(UserPermission.FINISH_DELIVERIES).resolve(parcel(DeliveryState.UP_FOR_GRABS))!!
        // With only the finishing permission, the same parcel offers just ACCEPT.
        assertEquals(listOf(ParcelAction.ACCEPT), courier.actions)
    }

    @Test
    fun aDoneParcelReopensOnlyWhileItsWindowLasts() {
        val finisher = permissions(UserPermission.FINISH_DELIVERIES)
        // A reopen deadline five minutes ahead offers only REOPEN.
        val open = finisher.resolve(parcel(DeliveryState.DONE, reopenUntil = OffsetDateTime.now().plusMinutes(5)))!!
        assertEquals(listOf(ParcelAction.REOPEN), open.actions)
        // Once the deadline is five minutes past, resolve returns null instead of an empty list.
        assertNull(finisher.resolve(parcel(DeliveryState.DONE, reopenUntil = OffsetDateTime.now().minusMinutes(5))))
    }

    @Test
    fun anOverdueParcelIsReassignedByAMemberManagerWhoMayAddTime() {
        val actions = permissions(UserPermission.MANAGE_MEMBERS, UserPermission.EDIT_DELIVERIES, UserPermission.FINISH_DELIVERIES)
            .resolve(parcel(DeliveryState.OVERDUE, assigned = true))!!
        // An overdue, assigned parcel, for a user who may manage members, edit and finish, offers
        // REASSIGN and then ADD_TIME.
        assertEquals(listOf(ParcelAction.REASSIGN, ParcelAction.ADD_TIME), actions.actions)
    }

    @Test
    fun waitingPickUpOffersTimeChangeAndCancel() {
        val actions = permissions(UserPermission.EDIT_DELIVERIES, UserPermission.CANCEL_DELIVERY)
            .resolve(parcel(DeliveryState.WAITING_FOR_CUSTOMER, type = DeliveryTypeContext.PICK_UP))!!
        // A pick-up parcel waiting for the customer, with edit and cancel permissions, offers
        // CHANGE_RESERVATION_TIME and then CANCEL.
        assertEquals(listOf(ParcelAction.CHANGE_RESERVATION_TIME, ParcelAction.CANCEL), actions.actions)
    }

    @Test
    fun withoutPermissionsNothingIsOffered() {
        // Without permissions the result is null even for a parcel ready for delivery.
        assertNull(permissions().resolve(parcel(DeliveryState.READY_FOR_DELIVERY)))
    }
}
