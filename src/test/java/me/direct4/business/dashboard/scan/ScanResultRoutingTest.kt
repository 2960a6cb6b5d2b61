/*
 * Tests how MagicScanViewModel routes a scan answer, without real repositories. The view model
 * gets two repositories made without their constructors. The companies repository's private
 * selected-company flow is set by reflection, so a company is selected. Each test passes a ready
 * Result to handleScanContentResult and waits for the first event on events. Some tests also read
 * stateFlow to check the error dialog flag.
 */
package me.direct4.business.dashboard.scan

import app.model.ParcelKind
import app.model.ParcelScanSource
import app.model.ScanAction as ScanContentAction
import app.model.UserPermission
import app.repository.ScanRepository
import app.repository.UserCompaniesRepository
import dashboard.deeplink.LaunchSetLoadingState
import dashboard.deeplink.NavigateToDeliveryDetails
import dashboard.deeplink.ScanEvent
import dashboard.deeplink.ShowRequestError
import dashboard.deeplink.WantToCreateNewParcel
import data.company.UserCompany
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.direct4.data.main.model.response.Customer
import me.direct4.data.main.model.response.DeliveryDetailsDto
import me.direct4.data.main.model.response.DeliveryDetailsExtDto
import me.direct4.data.main.model.response.InputValidationModel
import me.direct4.data.main.model.response.ParcelInfo
import me.direct4.data.main.model.response.ParcelScanContent
import me.direct4.data.main.model.response.ParcelScanContentEnvelope
import me.direct4.data.main.model.response.ScanContentDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import java.util.EnumSet

/**
 * Where a scanned or typed code leads (MagicScanViewModel.handleScanContentResult): an unknown
 * parcel (action ADD) to creating one, a known one (GET) to its details, and a failed or empty
 * answer to the error dialog, which pauses scanning until Reset.
 */
@RunWith(RobolectricTestRunner::class)
class ScanResultRoutingTest {

    /** An instance made without its constructor, for classes the rule under test does not use. */
    private fun <T> bare(type: Class<T>): T {
        // The singleton of sun.misc.Unsafe is read by reflection; allocateInstance then creates an
        // object without running any constructor, so every field stays null, zero or false.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))
    }

    private fun viewModel(): MagicScanViewModel {
        val company = UserCompany(
            1, "Company", "Courier", null, EnumSet.noneOf(UserPermission::class.java), 24, 24, null,
            InputValidationModel(), false, 1L
        )
        // The repository skips its constructor, and only the private selectedCompanyState field is
        // filled in, with a flow that already holds the test company.
        val companies = bare(UserCompaniesRepository::class.java)
        UserCompaniesRepository::class.java.getDeclaredField("selectedCompanyState")
            .apply { isAccessible = true }.set(companies, MutableStateFlow<UserCompany?>(company))
        // The ScanRepository is left bare because the result is handed straight to
        // handleScanContentResult, so no request is made.
        return MagicScanViewModel(bare(ScanRepository::class.java), companies)
    }

    @Suppress("UNCHECKED_CAST")
    private fun answer(action: ScanContentAction, content: ParcelScanContent) = Result.Success(
        ScanContentDto(listOf(ParcelScanContentEnvelope(ParcelKind.PARCEL, action, content) as ParcelScanSource<Any>))
    )

    /**
     * The result is handled first, then the first event is awaited; the 5-second timeout turns a
     * missing event into a TimeoutCancellationException instead of a hang.
     */
    private fun MagicScanViewModel.route(result: Result<ScanContentDto>): ScanEvent = runBlocking {
        handleScanContentResult(result)
        withTimeout(5_000) { events.first() }
    }

    @Test
    fun unknownParcelLeadsToCreatingIt() {
        val info = ParcelInfo(Customer("Ana", null, null, null, null, null, null), Customer("Maja", null, null, null, null, null, null))
        val event = viewModel().route(answer(ScanContentAction.ADD, ParcelScanContent("TN-1", null, info)))
        // An ADD answer becomes an event carrying the tracking number and the parcel info
        // unchanged.
        assertEquals(WantToCreateNewParcel("TN-1", info), event)
    }

    @Test
    fun knownParcelLeadsToItsDetails() {
        val details = bare(DeliveryDetailsDto::class.java)
        // With GET, the content carries delivery details; assertSame below checks that the event
        // passes on this same instance rather than a copy.
        val event = viewModel().route(answer(ScanContentAction.GET, ParcelScanContent("TN-2", DeliveryDetailsExtDto(details, emptyList()), null)))
        assertTrue(event is NavigateToDeliveryDetails)
        assertSame(details, (event as NavigateToDeliveryDetails).baseDeliveryDto)
    }

    @Test
    fun failedRequestShowsTheErrorAndPausesScanning() {
        val model = viewModel()
        // NoConnection is the failure used here; the event carries that same error.
        val event = model.route(Result.ErrorResult.NoConnection)
        assertEquals(ShowRequestError(Result.ErrorResult.NoConnection), event)
        // LaunchSetLoadingState applied to the current state gives a state with the dialog flag
        // cleared, which is the reset that lets the scanner accept codes again.
        assertTrue(model.stateFlow.value.errorDialogVisible)
        // Dismissing the dialog (Reset) lets the scanner accept codes again.
        assertFalse(model.stateFlow.value.LaunchSetLoadingState().errorDialogVisible)
    }

    @Test
    fun answerWithoutContentIsAnError() {
        val model = viewModel()
        // A successful answer with an empty content list is routed like a failure, with a null
        // error in the event.
        val event = model.route(Result.Success(ScanContentDto(emptyList())))
        assertEquals(ShowRequestError(null), event)
        assertTrue(model.stateFlow.value.errorDialogVisible)
    }
}
