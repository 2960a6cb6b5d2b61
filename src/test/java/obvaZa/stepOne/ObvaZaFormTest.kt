/*
 * Tests the rules of the parcel-create form using the plain state classes and update functions,
 * with no view model. The stepOne helper builds a step-one state that is valid by default, and
 * each test changes one value. The state helper puts it on step two with an optional step-two
 * state. The update functions are applied as functions from state to state, each result feeding
 * the next call. Tracking numbers are checked against a numeric rule of 4 to 8 characters.
 */
package obvaZa.stepOne

import app.model.ServiceType
import app.model.ValidationType
import app.model.validate
import app.ui.options.ScreenName
import java.time.OffsetDateTime
import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.CompanyInfo
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.EBoxModelType
import me.direct4.data.main.model.response.InputValidationModel
import me.direct4.data.main.model.response.LocationDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The create form's rules: the tracking number's validation, when step one may continue, and how
 * the step-two choices (site, box type and size, assignee, drop-off) change the state.
 */
class ObvaZaFormTest {

    /**
     * Tracking numbers must be 4 to 8 digits long and contain only digits.
     */
    private val numeric = InputValidationModel(minCodeLength = 4, maxCodeLength = 8, allowedCharacters = ValidationType.NUMERIC)

    /**
     * The defaults make a valid step one: four digits, a recipient number, a valid flag and no
     * parcel info loading.
     */
    private fun stepOne(content: String = "1234", msisdn: String = "0038640111222", valid: Boolean = true) = ObvaZaStepOneState(
        dropOff = false, deliveryContent = content, parcelSender = "Shop", recipientMsisdn = msisdn,
        phoneNumRegionCode = "SI", isRecipientMsisdnValid = valid, companyType = ServiceType.B2C,
        inputValidationModel = numeric, parcelDataProviderEnabled = false, loadingParcelInfo = false
    )

    /**
     * The state starts on step 2, with the company allowed to manage members.
     */
    private fun state(stepTwo: ObvaZaStepTwoState = ObvaZaStepTwoState()) = ObvaZaViewState(
        stepNum = 2, companyId = 1, userCompanyManageMembers = true, stepOne = stepOne(), stepTwo = stepTwo,
        currentScreen = ScreenName.ObvaZaStepTwoScreen
    )

    /**
     * Only the id changes between sites, so the tests can tell an old site from a new one.
     */
    private fun site(id: Int) = LocationDto(
        id, "Site $id", "Street 1", "1000", "Ljubljana", "SI", null, 1, 1, 14.5f, 46.0f, null, null, null,
        OffsetDateTime.now(), 1, CompanyInfo(1, "Company"), null, 4, 2, true
    )

    @Test
    fun trackingNumberCodesFollowTheValidationErrors() {
        // Results of validate: 0 for a valid number, 1 for too short, 2 for too long, 3 for a
        // non-digit under the numeric rule.
        assertEquals(0, numeric.validate("12345"))
        assertEquals(1, numeric.validate("123"))
        assertEquals(2, numeric.validate("123456789"))
        assertEquals(3, numeric.validate("12a4"))
        // Under the alphanumeric rule, the hyphen in AB-12 gives 4.
        assertEquals(4, InputValidationModel(allowedCharacters = ValidationType.ALPHANUMERIC).validate("AB-12"))
        // Code n is the step-one fragment's message n - 1.
        assertEquals(
            TrackingNumValidationError.ValidationError.ERROR_NUMERIC_CHARS_ONLY,
            TrackingNumValidationError.ValidationError.values()[numeric.validate("12a4") - 1]
        )
    }

    @Test
    fun stepOneContinuesOnlyWithAValidNumberAndRecipient() {
        assertTrue(stepOne().isReadyToSubmit)
        // Two digits fail the rule's minimum of four.
        assertFalse(stepOne(content = "12").isReadyToSubmit)
        assertFalse(stepOne(msisdn = "").isReadyToSubmit)
        assertFalse(stepOne(valid = false).isReadyToSubmit)
        // Loading parcel info blocks continuing even when every field is valid.
        assertFalse(stepOne().copy(loadingParcelInfo = true).isReadyToSubmit)
    }

    @Test
    fun aNewSiteClearsTheBoxChoicesOfTheOldOne() {
        val multibox = AvailabilityCountByModelItemDto(EBoxModelType.MULTIBOX_TYPE_A, 3, null)
        // Each update function takes an action and returns a function of the state; the function
        // names are used as they stand, whatever action they are given.
        var s = SetRecipientStateUpdate(ParcelAction.SelectedSiteAction(site(1)))(state())
        s = SetSenderStateUpdate(ParcelAction.SelectedBoxModelAction(multibox))(s)
        s = SetRecipientTypeStateUpdate(ParcelAction.SelectedBoxSizeAction(BoxSizeType.SMALL))(s)
        assertTrue(s.stepTwo.hasLocation && s.stepTwo.multiboxSelected)
        assertEquals(BoxSizeType.SMALL, s.stepTwo.selectedBoxSize)

        // Choosing site 2 keeps the new site but clears the box type, the box size and the
        // multibox flag chosen for site 1.
        s = SetRecipientStateUpdate(ParcelAction.SelectedSiteAction(site(2)))(s)
        assertEquals(2, s.stepTwo.location!!.id)
        assertNull(s.stepTwo.selectedBoxType)
        assertNull(s.stepTwo.selectedBoxSize)
        assertFalse(s.stepTwo.multiboxSelected)
    }

    @Test
    fun assigneeDropOffAndCreatingInProgress() {
        val member = CompanyMemberDto(7, "Ana", "Novak", "0038640111222", false, true)
        // The assignee's id, full name (first and last name joined by a space) and number are
        // copied from the member.
        var s = SetCompanyMemberStateUpdate(ParcelAction.MemberChangedAction(member))(state())
        assertEquals(Triple(7, "Ana Novak", "0038640111222"), Triple(s.stepTwo.assigneeId, s.stepTwo.assigneeFullName, s.stepTwo.assigneeMsisdn))
        s = SetCompanyMemberStateUpdate(ParcelAction.MemberChangedAction(null))(s)
        // The elvis chain is null only if all three assignee fields are null, so one leftover
        // value fails the test.
        assertNull(s.stepTwo.assigneeId ?: s.stepTwo.assigneeFullName ?: s.stepTwo.assigneeMsisdn)

        // A drop-off has no sender.
        assertNull(UpdateLoadingState(ParcelAction.DropOffChangedAction(true))(s).stepOne.parcelSender)
        assertTrue(SetLoadingTrue(s).stepTwo.creatingInProgress)
        assertFalse(SetLoadingFalse(SetLoadingTrue(s)).stepTwo.creatingInProgress)
        // From step 2, DecrementLoadingCount gives step 1.
        assertEquals(1, DecrementLoadingCount(s).stepNum)
    }
}
