/*
 * Tests UpdateBoxViewState and its reducers as plain functions of state, with no Android runtime.
 * Each reducer takes a state (some first take an event) and returns a new one, so the tests chain
 * them by hand. The screen stack decides the current step and whether back is possible. The three
 * setup flags decide whether the permissions step is needed, and updateState and attempt follow
 * the upload. A fixed box with MAC C0FFEE000101 lets the test check the derived Bluetooth address
 * and names.
 */
package app.boxupdate

import app.model.Visibility
import java.time.OffsetDateTime
import me.direct4.data.main.model.response.BoxDto
import me.direct4.data.main.model.response.CompanyInfo
import me.direct4.data.main.model.response.EBoxModelType
import me.direct4.data.main.model.response.LocationDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The steps of a box firmware update, as the update screen's state moves through them. */
class UpdateStepsTest {

    private val site = LocationDto(
        1, "Central Station", "Trg OF 6", "1000", "Ljubljana", "SI", null, 3, 1, 14.51f, 46.058f, null, null,
        Visibility.PUBLIC, OffsetDateTime.now(), 1, CompanyInfo(1, "Parcel Express"), null, 3, 2, true
    )
    private val box = BoxDto(101, 1, 5001, true, true, 0, 0, "A1", 3, true, EBoxModelType.SMALL_40L, "C0FFEE000101", null)

    /**
     * A ready state on the DESCRIPTION step; each setup flag can be switched off on its own.
     */
    private fun start(location: Boolean = true, permissions: Boolean = true, bluetooth: Boolean = true) = UpdateBoxViewState(
        screenStack = listOf(UpdateStep.DESCRIPTION),
        box = box,
        location = site,
        updateState = UploadState.Idle,
        showSpaceInfo = false,
        setMaintenanceModeMethod = 2,
        locationServiceEnabled = location,
        permissionsGranted = permissions,
        bluetoothEnabled = bluetooth,
        fwTypes = listOf(FirmwareType.STM),
        boxUpdate = null,
    )

    @Test
    fun anyMissingSetupLeadsToThePermissionsStepAndBackToDescription() {
        // All three flags true means no setup is needed, and any single one false is enough to
        // need it.
        assertFalse(start().needsSetup)
        listOf(start(location = false), start(permissions = false), start(bluetooth = false)).forEach { state ->
            assertTrue(state.needsSetup)
        }

        // The permissions state is built straight from a state with Bluetooth off.
        val shown = GrantBluetoothPermissionsState(start(bluetooth = false))
        assertEquals(UpdateStep.GRANT_BLUETOOTH_PERMISSIONS, shown.currentScreen)
        // The permissions step replaces the stack; once ready the update step replaces it in turn.
        assertFalse(shown.hasBackStack)
        // Turning Bluetooth on and then applying UpdateStepState leaves only UPDATE on the stack.
        assertEquals(listOf(UpdateStep.UPDATE), UpdateStepState(SetBluetoothEnabledReducer(UpdateBoxEvent.BluetoothStateChanged(true))(shown)).screenStack)

        val stacked = start().copy(screenStack = listOf(UpdateStep.DESCRIPTION, UpdateStep.GRANT_BLUETOOTH_PERMISSIONS))
        assertTrue(stacked.hasBackStack)
        // ClearBoxesReducer drops the top step, so DESCRIPTION shows again.
        assertEquals(UpdateStep.DESCRIPTION, ClearBoxesReducer(stacked).currentScreen)
        // SetDescriptionScreenReducer resets the stack to DESCRIPTION alone.
        assertEquals(listOf(UpdateStep.DESCRIPTION), SetDescriptionScreenReducer(stacked).screenStack)
    }

    @Test
    fun uploadGoesFromStartThroughProgressToInstallingOrFailed() {
        // The upload starts at Uploading(0) from the Idle start state.
        val started = ClearProgressReducer(start())
        assertEquals(UploadState.Uploading(0), started.updateState)
        val halfway = UploadProgressReducer(UpdateBoxEvent.UploadProgressChanged(42))(started)
        assertEquals(UploadState.Uploading(42), halfway.updateState)
        // From upload progress, SetIdleUpdateStateReducer moves on to InProgress and
        // ResetUploadStateReducer to Failed.
        assertEquals(UploadState.InProgress, SetIdleUpdateStateReducer(halfway).updateState)
        assertEquals(UploadState.Failed, ResetUploadStateReducer(halfway).updateState)
    }

    @Test
    fun voiceTokenFallbackStartsBluetoothModeAgainFromTheFirstAttempt() {
        // Starts from Connecting on attempt 3.
        val retried = LaunchSetStateDefault(start().copy(updateState = UploadState.Connecting, attempt = 3))
        assertEquals(UploadState.StartingBluetoothMode, retried.updateState)
        // The attempt count goes back to 1 instead of counting on.
        assertEquals(1, retried.attempt)
    }

    @Test
    fun boxIsFoundByItsAddressAndItsRegularAndDfuNames() {
        val state = start()
        // The twelve hex digits are split into pairs joined by colons.
        assertEquals("C0:FF:EE:00:01:01", state.deviceAddress)
        // Both names are a fixed prefix followed by the MAC without colons, and the DFU name adds
        // -Dfu before the MAC.
        assertEquals("ExampleBox-ST-C0FFEE000101", state.boxDeviceName)
        assertEquals("ExampleBox-ST-Dfu-C0FFEE000101", state.dfuDeviceName)
        // Without a box there is no address.
        assertNull(state.copy(box = null).deviceAddress)
    }
}
