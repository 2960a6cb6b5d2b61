package me.direct4.business

import android.content.Intent
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Scanning a code from the dashboard (typed by hand), the tracking-number link, and creating a parcel (its site from the list or by box ID), from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScanAndCreateTest {

    private fun AppRun.typeCode(code: String) {
        waitForDestination(R.id.dashboardFragment)
        waitFor("the parcels") { hasText("Books") }
        click(R.id.scan_action)
        waitFor("the scan sheet") { hasView(R.id.manual_entry_button) }
        click(R.id.manual_entry_button)
        waitFor("the code input") { hasView(R.id.edt_input) }
        type(R.id.edt_input, code)
        click(R.id.continue_button)
    }

    /** From an unknown code to the second step of creating a parcel with it. */
    private fun AppRun.toSiteStep(code: String) {
        typeCode(code)
        waitFor("the offer to create it") { hasView(R.id.positive_button) }
        click(R.id.positive_button)
        waitForDestination(R.id.obvaZaFragment)
        // The form looks the code up for parcel data first; an unknown code has none, which the form
        // reports under the code. The recipient is typed after that answer.
        waitFor("the code looked up") { view<TextView>(R.id.edt_delivery_content).text.toString() == code && hasView(R.id.tv_delivery_content_error_msg) }
        type(R.id.edt_phone_number, "+38641555777")
        type(R.id.edt_sender_name, "Shop")
        click(R.id.btn_continue)
        waitFor("the site step") { hasView(R.id.location_input) }
    }

    @Test
    fun aKnownCodeOpensItsParcel() = AppRun(signedIn = ANA).use { app ->
        app.typeCode("PX1004")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the parcel") { app.hasText("Return: jacket") }
    }

    @Test
    fun aTrackingNumberFromAnotherAppOpensItsParcel() = AppRun(signedIn = ANA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the parcels") { app.hasText("Books") }
        // A parcel of the user's other company: the app switches to it.
        app.relaunch(
            Intent("me.direct4.business.action.VIEW_TRACKING_NUM")
                .putExtra("me.direct4.business.extra.TRACKING_NUM", "CS1010")
                .putExtra("me.direct4.business.extra.COMPANY_ID", 2)
        )
        app.waitFor("the switch told") { ShadowToast.getTextOfLatestToast() == "Switching company to: City Shop" }
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the parcel") { app.hasText("Gift box") }
    }

    @Test
    fun anUnknownCodeCreatesAParcel() = AppRun(signedIn = ANA).use { app ->
        app.toSiteStep("NEW777")
        app.waitFor("the notice to choose a site") { app.hasView(R.id.cl_no_location) }
        app.tap(R.id.location_input)
        app.waitFor("the sites") { app.hasText("Central Station") }
        app.clickText("Central Station")
        app.waitFor("the site chosen") { app.hasView(R.id.model_type_input) && !app.hasView(R.id.tv_availability) && !app.hasView(R.id.cl_no_location) }
        app.tap(R.id.model_type_input)
        app.waitFor("the space models") { app.hasView(R.id.tv_availability) }
        app.clickText("Space 160 l")
        app.waitFor("the model chosen") { !app.hasView(R.id.tv_availability) }
        app.click(R.id.complete_button)
        // The assignee defaults to the signed-in courier.
        val ana = app.server.inspect { it.userByMsisdn(ANA.first)!!.id }
        app.waitFor("the parcel on the server") {
            app.server.inspect { d -> d.deliveries.any { it.content == "NEW777" && it.siteId == 1 && it.courierId == ana } }
        }
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the new parcel in the list") { app.hasText("NEW777") }
    }

    @Test
    fun pickTheSiteByTypingTheBoxId() = AppRun(signedIn = ANA).use { app ->
        app.toSiteStep("NEW778")
        app.click(R.id.track_mode_button)
        app.waitFor("the box scanner") { app.hasView(R.id.enter_code_button) }
        app.click(R.id.enter_code_button)
        app.waitFor("the box ID fields") { app.hasView(R.id.edtCode6) }
        listOf(R.id.edtCode1, R.id.edtCode2, R.id.edtCode3, R.id.edtCode4, R.id.edtCode5, R.id.edtCode6)
            .zip("005001".toList()).forEach { (id, digit) -> app.type(id, digit.toString()) }
        app.waitFor("the box's site chosen") { app.view<TextView>(R.id.location_input).text.toString() == "Central Station" }
        // Closing the filled-in form asks first; yes discards the new parcel.
        app.click(R.id.close_button)
        app.waitFor("the discard question") { app.hasText("Discard the new parcel?") }
        app.click(R.id.positive_button)
        app.waitForDestination(R.id.dashboardFragment)
    }
}
