package me.direct4.business

import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.chip.Chip
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.base.AppComponent
import app.data.local.CustomEnvironmentUrlSetter
import app.data.local.LocalSettings
import app.data.local.UserIdWriter
import app.data.local.UserTokenSetter
import app.data.local.setRemoteEnvironment
import app.ixvolor.IxvoLor
import kotlinx.coroutines.runBlocking
import me.direct4.business.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStandIn

/**
 * The app starts as Android starts it (D4MeApplication, its AppComponent, MainActivity), pointed at
 * the backend stand-in by the custom environment saved in LocalSettings: to the phone-number
 * sign-in without a session, to the dashboard with a stored one.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server = BackendStandIn()
    /**
     * This is assigned in the Before method; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settings: LocalSettings

    @Before
    fun saveCustomEnvironment() {
        val url = server.start()
        val app = ApplicationProvider.getApplicationContext<D4MeApplication>()
        settings = (app.generatedComponent() as AppComponent).preferencesProvider.get()
        runBlocking {
            // The URL and the remote environment are both written, so the app's environment choice
            // and its custom URL agree.
            settings.CustomEnvironmentUrlSetter(url)
            settings.setRemoteEnvironment(IxvoLor.CustomEnv(url))
            // Clearing the token makes starting without a session the default, and a test that
            // wants a session stores one itself.
            settings.UserTokenSetter(null)
        }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun withoutSessionStartsAtSignIn() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                assertEquals(R.id.msisdnInputFragment, activity.getNavController().currentDestination?.id)
                // The environment in use, the custom URL, shows as chosen.
                val chips = activity.findViewById<ViewGroup>(R.id.environment_chips)!!.children.filterIsInstance<Chip>()
                // The list comparison needs exactly one checked chip, with the text CUSTOM; a
                // second checked chip or none would fail it.
                assertEquals(listOf("CUSTOM"), chips.filter { it.isChecked }.map { it.text.toString() }.toList())
            }
        }
    }

    @Test
    fun storedSessionStartsAtDashboard() {
        val msisdn = "+38640111222"
        val token = server.newSession(msisdn)
        val userId = server.inspect { it.userByMsisdn(msisdn)!!.id }
        runBlocking {
            settings.UserTokenSetter(token)
            // UserIdWriter is built with the settings and the id, then invoked in the same
            // coroutine as the token setter.
            UserIdWriter(settings, userId)()
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                assertEquals(R.id.dashboardFragment, activity.getNavController().currentDestination?.id)
            }
        }
        // The signed-in start loads the user's companies from the stand-in (on a background thread).
        val deadline = System.currentTimeMillis() + 10_000
        // The request is made on a background thread and may arrive after the activity check, so
        // this polls every 50 ms for up to 10 seconds and stops at the first matching request.
        while (server.requests().none { it.contains("users/me/companies") } && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The failure message is the list of requests that were made, so a failure shows what was
        // called instead.
        assertTrue(server.requests().toString(), server.requests().any { it.contains("users/me/companies") })
    }
}
