/*
 * Threads one DeliverParcelViewState through the deliver flow's reducers and checks the resulting
 * screenStack, currentScreen and derived flags. Each reducer is a value applied to a state that
 * gives back a new state; some are first built from a DeliverAction. The two helpers build a fixed
 * delivery and a state whose stack is the given steps. Each test chains reducers from such a
 * state, so every assertion rests on the steps before it in that test.
 */
package parcel.deliver.state

import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext
import java.time.OffsetDateTime
import me.direct4.data.main.model.response.CompanyDeliveryDto
import result.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The deliver flow's step stack as its reducers move it, and what the state derives from it. */
class DeliverStepsTest {

    /**
     * Only the delivery context and status vary. The kind test reads its three cases from these
     * two values alone, and every other field is fixed.
     */
    private fun delivery(
        context: DeliveryTypeContext = DeliveryTypeContext.DELIVER,
        status: DeliveryState = DeliveryState.READY_FOR_DELIVERY,
    ) = CompanyDeliveryDto(
        1001, DeliveryType.LOGIST_DELIVERY, OffsetDateTime.now(), null, "PX1001", 7, 1, "Central Station",
        "Main St 1", "Ljubljana", null, "SI", null, null, 101, null, null, "Box 1", 2, null, null, null, null,
        false, null, null, null, true, status, context,
    )

    /**
     * The given steps become the stack with the last one on top. With no steps, the stack is empty
     * and the open method starts as BLUETOOTH.
     */
    private fun state(vararg steps: DeliverStep, delivery: CompanyDeliveryDto = delivery()) = DeliverParcelViewState(
        steps.toList(), delivery, emptyList(), null, null, false, 1, 1, null, Result.Idle, emptyList(), null, "", "",
        null, false, null, null, VoiceMode.BLUETOOTH, true, true, true, false,
    )

    @Test
    fun openingSteps() {
        var s = state()
        // An empty stack has no current screen, so currentScreen is null rather than a default
        // step.
        assertNull(s.currentScreen)

        s = AddLoadingSiteDataReducer(s)
        // The loading step is pushed on top of the empty stack.
        assertEquals(DeliverStep.LOADING_SITE_DATA, s.currentScreen)
        s = SiteGridViewReducer(s)
        // SiteGridViewReducer replaces the whole stack with the grid alone. A single step is not
        // enough for a back stack.
        assertEquals(listOf(DeliverStep.SITE_GRID_VIEW), s.screenStack)
        assertFalse(s.hasBackStack)

        // The box reports the door open while the token is being played.
        s = SetConfirmInsideReducer(OpenSpaceReducer(s.copy(screenStack = listOf(DeliverStep.TOKEN_PLAYBACK), openingState = 3)))
        // Starting from token playback with openingState 3, the two reducers together are expected
        // to leave only the confirm step, reset openingState to 1 and record the door as opened
        // over Bluetooth.
        assertEquals(listOf(DeliverStep.CONFIRM_PARCEL_INSIDE), s.screenStack)
        assertEquals(1, s.openingState)
        assertTrue(s.doorOpenedBTConfirmed)

        // MarkCloseDoorPending comes from another package, and it too replaces the whole stack
        // rather than pushing onto it.
        s = me.direct4.business.parcel.deliver.MarkCloseDoorPending(s)
        assertEquals(listOf(DeliverStep.CLOSE_DOOR_TO_COMPLETE), s.screenStack)
    }

    @Test
    fun failureStepsGoBackOneAtATime() {
        // Pushing the failure reason above the grid makes two steps, which is enough for
        // hasBackStack to be true.
        var s = AddFailedReasonReducer(state(DeliverStep.SITE_GRID_VIEW))
        assertEquals(DeliverStep.FAILED_REASON, s.currentScreen)
        assertTrue(s.hasBackStack)

        // FailedReasonReducer is built from the action and then applied, so the chosen reason
        // comes from the action and not from the state.
        s = FailedReasonReducer(DeliverAction.ChangeFailedReasonAction(DeliverFailedReason.PARCEL_TOO_BIG))(s)
        assertEquals(DeliverFailedReason.PARCEL_TOO_BIG, s.deliverFailedReason)

        // Each of the two reducers pushes one step, so the two-step stack grows to four, with
        // ALTERNATIVE_LOCATION on top.
        s = SyneRexState(NoOtherBoxReducer(s))
        assertEquals(
            listOf(DeliverStep.SITE_GRID_VIEW, DeliverStep.FAILED_REASON, DeliverStep.NO_OTHER_BOX_AVAILABLE, DeliverStep.ALTERNATIVE_LOCATION),
            s.screenStack
        )

        // Back drops the top step and the alternative chosen on it.
        s = FailedReasonState(DeliverAction.SelectSyneRexAction(AltLocationType.HomeAddress))(s)
        // Here FilterSitesReducer acts as back. It removes ALTERNATIVE_LOCATION and clears the
        // HomeAddress chosen on it, leaving NO_OTHER_BOX_AVAILABLE on top.
        s = FilterSitesReducer(s)
        assertEquals(DeliverStep.NO_OTHER_BOX_AVAILABLE, s.currentScreen)
        assertNull(s.selectedAltLocationType)
    }

    @Test
    fun manualCodeStepsAndTimeout() {
        // A server error is already set so that the next step can be checked to clear it.
        val error = Result.ErrorResult.ServerError(10049, "Wrong confirmation code")
        var s = state(DeliverStep.SCAN_CONFIRM_CODE).copy(completeDeliveryError = error, confirmationTimeOutStart = 1_000L)

        s = EnterConfirmCodeState(s)
        assertEquals(listOf(DeliverStep.SCAN_CONFIRM_CODE, DeliverStep.ENTER_CONFIRM_CODE), s.screenStack)
        assertNull(s.completeDeliveryError)
        // The window is counted from confirmationTimeOutStart: 1_000 + 120_000 = 121_000, so the
        // expected timeout is 120 seconds after the start.
        assertEquals(121_000L, s.confirmationTimeOut)

        s = me.direct4.business.parcel.deliver.SetConfirmationTimeout(s)
        // The timeout replaces the whole stack, so back cannot return to the code screens.
        assertEquals(listOf(DeliverStep.CONFIRMATION_TIMEOUT), s.screenStack)
    }

    @Test
    fun manualAlternativeLocationNeedsNameAndAddress() {
        // Choosing manual input alone does not count as a selection, because it still lacks both a
        // name and an address.
        var s = FailedReasonState(DeliverAction.SelectSyneRexAction(AltLocationType.ManualInput))(state(DeliverStep.ALTERNATIVE_LOCATION))
        assertFalse(s.hasAltLocationSelected)

        s = AlternativeNameReducer(DeliverAction.SyneRexNameAction("Reception"))(s)
        assertFalse(s.hasAltLocationSelected)
        s = AlternativeAddressReducer(DeliverAction.SyneRexAddressAction("Main St 1"))(s)
        // The selection counts only once both the name and the address are set; the name alone was
        // not enough.
        assertTrue(s.hasAltLocationSelected)
        // Switching to HomeAddress on a state that already holds a name and an address still
        // counts as selected.
        assertTrue(FailedReasonState(DeliverAction.SelectSyneRexAction(AltLocationType.HomeAddress))(s).hasAltLocationSelected)
    }

    @Test
    fun voiceTokenLeavesThePermissionStep() {
        // Granting Bluetooth and then choosing the voice token leaves only the grid on the stack,
        // and the open method changes from its BLUETOOTH default to VOICE_TOKEN.
        val s = VoiceTokenReducer(GrantBluetoothReducer(state(DeliverStep.SITE_GRID_VIEW)))

        assertEquals(listOf(DeliverStep.SITE_GRID_VIEW), s.screenStack)
        assertEquals(VoiceMode.VOICE_TOKEN, s.openMethod)
    }

    @Test
    fun kindAndNotice() {
        // The kind comes from context and status: the deliver context gives 1. The pick-up context
        // gives 2 while the status is READY_FOR_DELIVERY and 3 once it is READY_FOR_PICK_UP.
        assertEquals(1, state().deliveryKind)
        assertEquals(2, state(delivery = delivery(DeliveryTypeContext.PICK_UP)).deliveryKind)
        assertEquals(3, state(delivery = delivery(DeliveryTypeContext.PICK_UP, DeliveryState.READY_FOR_PICK_UP)).deliveryKind)

        // By default the notice is hidden. Either Bluetooth being off or a report that location
        // services are off shows it.
        assertFalse(state().showLocationNotice)
        assertTrue(state().copy(bluetoothEnabled = false).showLocationNotice)
        assertTrue(SetOutcomeReducer(DeliverAction.LocationServiceStateParcelAction(false))(state()).showLocationNotice)
    }
}
