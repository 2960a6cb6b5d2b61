/*
 * Each test opens an AppRun signed in as ANA and closes it through `use`, even when the test
 * fails. After dashboardParcels it drives the screens by view id and visible text. Results are
 * checked in one of three places: on screen, in `server.requests()` for what the app asked for, or
 * through `server.inspect` for what the server stored. Every check is a `waitFor` that polls its
 * condition under a label, so steps that wait on asynchronous loading tolerate delays.
 */
package me.direct4.business

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The parcel lists, filter, sort, search, history, details and the up-for-grabs accept, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParcelsTest {

    /**
     * Waits for the navigation first and then for a known row. Every test starts from a loaded
     * list, not from an empty dashboard that is still fetching.
     */
    private fun AppRun.dashboardParcels() {
        waitForDestination(R.id.dashboardFragment)
        waitFor("the company's parcels") { hasText("Books") }
    }

    @Test
    fun activeParcelsOpenDetails() = AppRun(signedIn = ANA).use { app ->
        app.dashboardParcels()
        app.clickText("Books")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the parcel's details") { app.hasText("Jan Potocnik") && app.hasText("+386 41 000 222") }
        app.click(R.id.btn_call)
        // `peekNextStartedActivity` reads the intent the app started. Before a call starts,
        // `?.data.toString()` yields "null", so the wait keeps polling.
        app.waitFor("the recipient's number dialled") { shadowOf(app.activity()).peekNextStartedActivity()?.data.toString() == "tel:+386 41 000 222" }
        app.click(R.id.btn_details)
        app.waitFor("the site's directions") { app.hasText("Next to the main entrance") }
        // The image counts as loaded only when its URL has reached the server, on top of the pager
        // being shown.
        app.waitFor("the site's image") { app.hasView(R.id.view_pager) && app.server.requests().any { it.endsWith("/images/site-1a.png") } }
    }

    @Test
    fun searchFindsAParcelByTrackingNumber() = AppRun(signedIn = ANA).use { app ->
        app.dashboardParcels()
        app.click(R.id.btn_search)
        app.waitForDestination(R.id.brasaDexFragment)
        app.type(R.id.edt_search, "PX1004")
        app.waitFor("the found parcel") { app.hasText("Return: jacket") }
    }

    @Test
    fun acceptAnUpForGrabsParcel() = AppRun(signedIn = ANA).use { app ->
        val ana = app.server.inspect { it.userByMsisdn(ANA.first)!!.id }
        app.dashboardParcels()
        app.waitFor("the up-for-grabs link") { app.hasView(R.id.tv_up_for_grabs) }
        app.click(R.id.tv_up_for_grabs)
        app.waitForDestination(R.id.upForGrabsFragment)
        app.waitFor("an up-for-grabs parcel") { app.hasText("Running shoes") }
        app.clickIn("Running shoes", R.id.btn_icon_action)
        app.waitFor("the accept sheet") { app.hasView(R.id.positive_button) }
        app.click(R.id.positive_button)
        // Accepting counts only when the server's record for delivery 1001 names this user as
        // courier, not when the sheet closes.
        app.waitFor("the parcel taken on the server") { app.server.inspect { it.delivery(1001)!!.courierId } == ana }
        // Back on the dashboard the parcel is the courier's own, with its reservation's countdown.
        app.back()
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the accepted parcel at the top of the courier's list") {
            // The scroll runs inside the wait, so each poll brings row 0 into view. Otherwise an
            // accepted parcel that is off-screen would have no bound view for `hasText` to find.
            app.view<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
            app.hasText("Running shoes")
        }
    }

    @Test
    fun parcelHistory() = AppRun(signedIn = ANA).use { app ->
        app.dashboardParcels()
        app.click(R.id.btn_history)
        app.waitForDestination(R.id.gardaTixFragment)
        app.waitFor("a finished parcel") { app.hasText("Headphones") }
        app.clickText("Headphones")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the finished parcel's details") { app.hasText("Eva Kranjc") }
    }

    @Test
    fun sortOldestFirst() = AppRun(signedIn = ANA).use { app ->
        app.dashboardParcels()
        app.click(R.id.btn_sort_by)
        app.waitFor("the sort options") { app.hasText("Oldest") }
        app.clickText("Oldest")
        // Sorting is checked on the request: some deliveries query must carry OrderDesc=false.
        app.waitFor("the list asked oldest first") { app.server.requests().any { it.contains("/deliveries?") && it.contains("OrderDesc=false") } }
    }

    @Test
    fun filterByType() = AppRun(signedIn = ANA).use { app ->
        app.dashboardParcels()
        app.click(R.id.inc_filter_button)
        app.waitFor("the filters") { app.hasView(R.id.apply_button) }
        app.clickText("Type")
        app.waitFor("the types") { app.hasText("Pick-up") }
        // Both types are chosen at first: taking out deliveries leaves the pick-ups.
        app.clickText("Delivery")
        // Closing the type list only sets the filter. The list changes only after apply_button.
        app.click(R.id.close_button)
        app.waitFor("the type filter set") { app.hasText("Pick-up") }
        app.click(R.id.apply_button)
        // The wait checks both that one text is present and that another is gone, so it passes
        // only once the list has been replaced.
        app.waitFor("only pick-ups listed") { app.hasText("Return: jacket") && !app.hasText("Books") }
    }

    @Test
    fun filterOutOneSite() = AppRun(signedIn = ANA).use { app ->
        app.dashboardParcels()
        app.click(R.id.inc_filter_button)
        app.waitFor("the filters") { app.hasView(R.id.apply_button) }
        app.clickText("Sites")
        app.waitFor("the sites") { app.hasView(R.id.select_all_check_box) && app.hasText("Tech Park") }
        // All sites are chosen at first: taking out the station leaves the other two.
        app.clickText("Central Station")
        app.click(R.id.close_button)
        // The select-all checkbox disappearing shows that the sites list has closed back to the
        // filter sheet.
        app.waitFor("the sites filter set") { app.hasView(R.id.apply_button) && !app.hasView(R.id.select_all_check_box) }
        app.click(R.id.apply_button)
        app.waitFor("the parcels of the other sites listed") { app.hasText("Return: jacket") && !app.hasText("Books") }
    }
}
