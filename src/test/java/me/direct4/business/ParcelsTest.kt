package me.direct4.business

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parcel lists and a parcel's details, from the signed-in start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParcelsTest {

    @Test
    fun activeParcelsOpenDetails() = AppRun(signedIn = ANA).use { app ->
        app.waitForDestination(R.id.dashboardFragment)
        app.waitFor("the company's parcels") { app.hasText("Books") }
        app.clickText("Books")
        app.waitForDestination(R.id.parcelDetailsFragment)
        app.waitFor("the parcel's details") { app.hasText("Jan Potocnik") }
    }
}
