/*
 * Drives parcel actions end to end through AppRun. Each test signs in, moves by waiting for
 * destinations and views, taps through the action's sheets, and polls the backend through
 * server.inspect until the change shows there. The tests rely on the backend's seed data:
 * deliveries 1001 to 1003 with their content texts, and a company member shown as Tomaz.
 * upForGrabsDetails is the shared path from the dashboard to an up-for-grabs parcel's details.
 */
package me.direct4.business

import com.google.android.material.R as MaterialR
import com.google.android.material.textfield.TextInputLayout
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Quick actions on a parcel, from its details and its row: assign, delete, cancel, unassign and a new reservation time, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AssignTest {

    /**
     * Every step waits before it acts, since screens fill from network work on other threads.
     */
    private fun AppRun.upForGrabsDetails(content: String) {
        waitForDestination(R.id.dashboardFragment)
        waitFor("the up-for-grabs link") { hasView(R.id.tv_up_for_grabs) }
        click(R.id.tv_up_for_grabs)
        waitForDestination(R.id.upForGrabsFragment)
        waitFor("an up-for-grabs parcel") { hasText(content) }
        clickText(content)
        waitForDestination(R.id.parcelDetailsFragment)
    }

    @Test
    fun deleteAParcel() = AppRun(signedIn = MAJA).use { app ->
        app.upForGrabsDetails("Running shoes")
        app.waitFor("the delete action") { app.hasView(R.id.btn_secondary_action) }
        app.click(R.id.btn_secondary_action)
        app.waitFor("the delete sheet") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        // Passes only once the backend no longer has delivery 1001; a change on screen alone is
        // not enough.
        app.waitFor("the parcel gone from the server") { app.server.inspect { it.delivery(1001) == null } }
    }

    @Test
    fun assignACourier() = AppRun(signedIn = MAJA).use { app ->
        val tomaz = app.server.inspect { it.userByMsisdn("+38640777888")!!.id }
        app.upForGrabsDetails("Running shoes")
        app.click(R.id.btn_primary_action)
        app.waitForDestination(R.id.assignParcelFragment)
        app.tap(R.id.assign_input)
        app.waitFor("the company's members") { app.hasText("Tomaz") }
        app.clickText("Tomaz")
        // Continue stays disabled until a member has been picked.
        app.waitFor("continue enabled") { app.view<android.view.View>(R.id.continue_button).isEnabled }
        app.click(R.id.continue_button)
        // Compares the assigned courier with the id read at the start.
        app.waitFor("the courier assigned on the server") { app.server.inspect { it.delivery(1001)!!.courierId } == tomaz }
    }

    @Test
    fun cancelADeliveryWithAReason() = AppRun(signedIn = MAJA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        // The company's parcel list on the dashboard includes the "Books" parcel.
        app.waitFor("the company's parcels") { app.hasText("Books") }
        app.clickText("Books")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the parcel's actions") { app.hasView(R.id.btn_secondary_action) }
        app.click(R.id.btn_secondary_action)
        app.waitFor("the reasons") { app.hasText("The customer cancelled") }
        app.clickText("The customer cancelled")
        // The reason must be selected before continue leads on to the confirmation.
        app.click(R.id.btn_continue)
        app.waitFor("the confirmation") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        // The delivery counts as ended once its active flag is false.
        app.waitFor("the delivery ended on the server") { app.server.inspect { !it.delivery(1002)!!.active } }
    }

    @Test
    fun unassignFromTheQuickActions() = AppRun(signedIn = ANA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the courier's parcels") { app.hasText("Books") }
        // Opens the row's own menu through parcel_more instead of the parcel's details.
        app.clickIn("Books", R.id.parcel_more)
        app.waitFor("the quick actions") { app.hasText("Unassign") }
        app.clickText("Unassign")
        app.waitFor("the unassign sheet") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        // Unassigning leaves delivery 1002 with no courier.
        app.waitFor("the courier removed on the server") { app.server.inspect { it.delivery(1002)!!.courierId } == null }
    }

    @Test
    fun changeTheReservationTime() = AppRun(signedIn = MAJA).use { app ->
        val before = app.server.inspect { it.delivery(1003)!!.eta }
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the company's parcels") { app.hasText("Phone case") }
        app.clickText("Phone case")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the change action") { app.hasView(R.id.btn_primary_action) }
        app.click(R.id.btn_primary_action)
        app.waitForDestination(R.id.syveRelFragment)
        app.waitFor("the new time field") { app.hasView(R.id.time_input) }
        app.tap(R.id.time_input)
        // The day is typed in the date picker's text mode; the time picker keeps the hour and minute.
        app.waitFor("the date picker") { app.hasView(MaterialR.id.mtrl_picker_header_toggle) }
        app.click(MaterialR.id.mtrl_picker_header_toggle)
        app.waitFor("the date field") { app.hasView(MaterialR.id.mtrl_picker_text_input_date) }
        // The new day is five days after the old reservation's date.
        val day = before.toLocalDate().plusDays(5)
        app.view<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_date).editText!!
            .setText(day.format(DateTimeFormatter.ofPattern("M/d/yy", Locale.US)))
        app.click(MaterialR.id.confirm_button)
        app.waitFor("the time picker") { app.hasView(MaterialR.id.material_timepicker_ok_button) }
        app.click(MaterialR.id.material_timepicker_ok_button)
        app.click(R.id.btn_confirm)
        // The check asks for more than four days, not five, leaving a day of slack for the time of
        // day that the time picker keeps.
        app.waitFor("the reservation moved on the server") { app.server.inspect { it.delivery(1003)!!.eta }.isAfter(before.plusDays(4)) }
    }
}
