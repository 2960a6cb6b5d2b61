/*
 * Boots the whole app under Robolectric against BackendStandIn and gives tests a small driver for
 * it. The init block resets process-wide state (the uncaught-error handler and the WorkManager
 * singleton), points saved settings at the server's URL, optionally signs in, configures CameraX,
 * and then launches MainActivity. Tests act through view lookups that span the activity window and
 * every DialogFragment window. They wait through waitFor, which pumps the main looper, starts
 * recorded services and rethrows app crashes until a condition holds. close must run last, usually
 * through use, and it restores the locale and night mode for the next test.
 */
package me.direct4.business

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.base.AppComponent
import app.data.local.CustomEnvironmentUrlSetter
import app.data.local.UserTokenSetter
import app.data.local.setRemoteEnvironment
import app.ixvolor.IxvoLor
import result.Result
import kotlinx.coroutines.runBlocking
import me.direct4.business.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.work.impl.WorkManagerImpl
import stubs.camera.StandInCamera
import stubs.server.BackendStandIn

/**
 * Test helper: starts the app as Android does (D4MeApplication, MainActivity) against the backend
 * stand-in, saved as the custom environment; with [signedIn] (a seed user's number and password)
 * the app's own password sign-in has stored that user's session first. CameraX gets the camera
 * stand-in, as Robolectric has no camera.
 */
class AppRun(signedIn: Pair<String, String>? = null) : AutoCloseable {
    /**
     * A new server for each run; its URL is known only after start in init.
     */
    val server = BackendStandIn()
    /**
     * Replaced by relaunch, which is why only this class may set it.
     */
    var scenario: ActivityScenario<MainActivity>
        private set

    /** What the app throws outside the test's own calls (coroutines report it to the thread's handler). */
    private val uncaught = java.util.Collections.synchronizedList(ArrayList<Throwable>())

    init {
        // This replaces the handler for every thread in the JVM, so crashes on the app's own
        // threads land in uncaught, where waitFor rethrows them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        val url = server.start()
        val app = ApplicationProvider.getApplicationContext<D4MeApplication>()
        // Android names the app's process after its package (Robolectric leaves it unset), and
        // WorkManager runs work only in that process.
        app.applicationInfo.processName = app.packageName
        // WorkManager's instance is process-wide and would outlive this app: each start gets its own,
        // made on demand from this app's configuration (its worker factory), as a new process has.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val component = app.generatedComponent() as AppComponent
        val settings = component.preferencesProvider.get()
        // runBlocking finishes the settings writes and the sign-in before the activity launches,
        // so MainActivity starts with the new environment and session.
        runBlocking {
            settings.CustomEnvironmentUrlSetter(url)
            settings.setRemoteEnvironment(IxvoLor.CustomEnv(url))
            // The token is cleared before any sign-in, so a run without signedIn starts signed out
            // even if an earlier test stored a session.
            settings.UserTokenSetter(null)
            // A sign-in that is not Success fails the test here, before any screen exists.
            if (signedIn != null) assertTrue(component.authProvider.get().signInWithPassword(signedIn.first, signedIn.second) is Result.Success)
        }
        // CameraX accepts a configuration only before its provider is first initialised, so this
        // comes before launch and after the shutdown in a previous close.
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Runs the main-looper work already queued so the first screen is created before the
        // constructor returns.
        idle()
    }

    /** The app opened again by another app's intent (a link, a tracking number). */
    fun relaunch(intent: android.content.Intent) {
        // The old activity is closed first, so activity() and the view lookups see only the new
        // one.
        scenario.close()
        // setClass keeps the intent's action and data but aims it at MainActivity.
        scenario = ActivityScenario.launch(intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        idle()
    }

    fun activity(): MainActivity {
        var a: MainActivity? = null
        // onActivity runs the block synchronously on the main thread, so a is set before the
        // return; a!! throws if the scenario holds no activity.
        scenario.onActivity { a = it }
        return a!!
    }

    /**
     * Runs only messages already due; delayed ones wait for the looper time that waitFor advances.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds; the network and the database work on other threads. */
    fun waitFor(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // The deadline is wall-clock time, since the network and database threads run in real
        // time.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The main looper's clock moves with the wait, so delayed messages (dialogs that close
            // themselves, debounced input) come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // Services the app started during this step are created now, before the condition is
            // checked.
            startServices()
            uncaught.firstOrNull()?.let { throw AssertionError("the app failed", it) }
            // A condition that throws, such as a missing view or a !! on absent server data,
            // counts as false instead of failing the test.
            if (runCatching(condition).getOrDefault(false)) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            // With the 20 ms sleep, the default 15000 ms allows at most about 750 turns.
            Thread.sleep(20)
        }
    }

    /** Robolectric records started services; they are created and started here, as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun startServices() {
        val app = ApplicationProvider.getApplicationContext<D4MeApplication>()
        while (true) {
            // Taking each recorded start off Robolectric's queue means a service starts once; the
            // loop ends when none remain.
            val intent = shadowOf(app).nextStartedService ?: return
            val type = Class.forName(intent.component!!.className) as Class<android.app.Service>
            // Every service gets flags 0 and start id 1, as for a first start.
            org.robolectric.Robolectric.buildService(type, intent).create().startCommand(0, 1)
        }
    }

    /**
     * Null when the nav controller has no current destination yet.
     */
    fun destination() = activity().getNavController().currentDestination?.id

    /**
     * The destination's resource entry name becomes the timeout message.
     */
    fun waitForDestination(id: Int) = waitFor(activity().resources.getResourceEntryName(id)) { destination() == id }

    /** The shown view with this id (the last one found, so a dialog above a screen wins). */
    fun <T : View> view(id: Int): T = allViews().last { it.id == id && it.isShown } as T

    fun hasView(id: Int) = allViews().any { it.id == id && it.isShown }

    /**
     * contains makes this a substring match, so a shorter text also matches a longer one.
     */
    fun hasText(text: String) = allViews().any { it is TextView && it.isShown && it.text.toString().contains(text) }

    /** Clicks the nearest clickable view around the shown text. */
    fun clickText(text: String) {
        // Dialog roots are walked after the activity window, so the last match is the one in the
        // topmost dialog.
        var v: View? = allViews().last { it is TextView && it.isShown && it.text.toString().contains(text) }
        // Climbs to the first ancestor with a click listener; if none has one, v ends null and the
        // next line throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    /** Clicks the view with this id in the row (or card) that shows the text. */
    fun clickIn(text: String, id: Int) {
        var v: View? = allViews().last { it is TextView && it.isShown && it.text.toString().contains(text) }
        // Climbs until an ancestor contains the id, which is the nearest row that holds both the
        // text and the button.
        while (v != null && v.findViewById<View?>(id) == null) v = v.parent as? View
        v!!.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** A finger's tap (down and up) on the view, for views that read touches rather than clicks. */
    fun tap(id: Int) {
        val v = view<View>(id)
        val t = android.os.SystemClock.uptimeMillis()
        // Both events share the down time t and hit point (5, 5) near the view's top-left corner;
        // the up comes 50 ms later.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
    }

    /** The phone's back button. */
    fun back() {
        // The dispatcher runs the registered back callbacks first and otherwise the activity's
        // default back handling.
        activity().onBackPressedDispatcher.onBackPressed()
        idle()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun type(id: Int, text: String) {
        // The text is set directly with no key events, though text watchers still fire.
        view<TextView>(id).text = text
        idle()
    }

    private fun allViews(): List<View> {
        // The activity's decor view comes first, and dialog windows follow in fragment order,
        // found through every child fragment manager.
        val roots = arrayListOf(activity().window.decorView)
        fun dialogs(fm: androidx.fragment.app.FragmentManager) {
            for (f in fm.fragments) {
                if (f is androidx.fragment.app.DialogFragment) f.dialog?.window?.decorView?.let { roots += it }
                dialogs(f.childFragmentManager)
            }
        }
        dialogs(activity().supportFragmentManager)
        val out = ArrayList<View>()
        fun walk(v: View) {
            out += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The walk is depth-first with parents before children, so the output order follows the
        // view tree.
        roots.forEach(::walk)
        return out
    }

    /** Releases the activity, the server, the camera and the process-wide settings whatever failed before; then throws the first failure. */
    override fun close() {
        // Each step runs under runCatching, so one failure does not skip the others; the order is
        // activity, server, camera, then the process-wide defaults.
        val failures = listOf(
            { scenario.close() },
            { server.stop() },
            {
                // The main looper is pumped while the shutdown future is pending, for up to 15 s.
                val done = ProcessCameraProvider.shutdown()
                val deadline = System.currentTimeMillis() + 15_000
                while (!done.isDone && System.currentTimeMillis() < deadline) {
                    runCatching { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
                    Thread.sleep(20)
                }
                assertTrue("CameraX shut down", done.isDone)
            },
            {
                // The app sets these process-wide on a language or theme choice; the next test starts clean.
                java.util.Locale.setDefault(START_LOCALE)
                // Night mode is reset to follow the system, as at a fresh start.
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            },
        ).mapNotNull { runCatching(it).exceptionOrNull() }
        // Only the first failure is thrown; any later ones are dropped.
        failures.firstOrNull()?.let { throw it }
    }
}

/** The JVM's locale before any test ran. */
private val START_LOCALE: java.util.Locale = java.util.Locale.getDefault()

/** Seed users of the backend stand-in: number and password. */
val ANA = "+38640111222" to "Courier#1"
/**
 * Each pair is in the form AppRun's signedIn expects: the number first, then the password.
 */
val MAJA = "+38640555666" to "Admin#1"
