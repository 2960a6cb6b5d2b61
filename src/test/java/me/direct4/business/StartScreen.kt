package me.direct4.business

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.base.AppComponent
import app.data.local.CustomEnvironmentUrlSetter
import app.data.local.setRemoteEnvironment
import app.ixvolor.IxvoLor
import java.io.File
import kotlinx.coroutines.runBlocking
import me.direct4.business.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendStandIn

/**
 * The README's start command: starts the app with the backend stand-in running, prints the texts of
 * its first screen and writes a PNG of it to the path in the system property start.screen
 * (target/start-screen.png). Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {

    @Test
    fun start() {
        // The system property overrides the default path, and a relative path is resolved against
        // project.root further down.
        val png = System.getProperty("start.screen") ?: "target/start-screen.png"
        val server = BackendStandIn()
        val url = server.start()
        try {
            val app = ApplicationProvider.getApplicationContext<D4MeApplication>()
            // The settings come from the same component the app uses, so values written here are
            // the ones MainActivity reads when it starts.
            val settings = (app.generatedComponent() as AppComponent).preferencesProvider.get()
            // The environment must be saved before launch, or the first screen would talk to
            // whatever environment was stored before; runBlocking is used because the setters
            // suspend.
            runBlocking {
                settings.CustomEnvironmentUrlSetter(url)
                settings.setRemoteEnvironment(IxvoLor.CustomEnv(url))
            }
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { activity ->
                    val root = activity.window.decorView
                    // The destination's label is preferred, with its displayName as the fallback;
                    // it prints as null when no destination is current.
                    val screen = activity.getNavController().currentDestination?.label ?: activity.getNavController().currentDestination?.displayName
                    println("Backend stand-in: $url")
                    println("First screen: $screen")
                    texts(root).forEach { println("  $it") }
                    // Both sizes are raised to at least 1 because a bitmap cannot have a zero
                    // width or height, which a view that was never laid out would report.
                    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    // A relative path such as target/start-screen.png with project.root set to
                    // /work becomes /work/target/start-screen.png; canonicalFile also resolves any
                    // "." or ".." segments.
                    val file = File(png).let { if (it.isAbsolute) it else File(System.getProperty("project.root", "."), png) }.canonicalFile
                    // The folders are made first so the output stream can be opened in a fresh
                    // checkout; parentFile is null only for a root path.
                    file.parentFile?.mkdirs()
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("Picture: $file")
                }
            }
        } finally {
            server.stop()
        }
    }

    /** The texts and hints of the visible text views, in layout order. */
    private fun texts(view: View): List<String> = when {
        // This check comes before the ViewGroup case, so an invisible or gone group hides its
        // whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Non-blank text is listed as is, and a hint only when the text is null or blank, in
        // brackets: an empty field with hint Phone gives "[Phone]". A view with neither gives an
        // empty list.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }, view.hint?.toString()?.takeIf { it.isNotBlank() && view.text.isNullOrBlank() }?.let { "[$it]" })
        // The walk is depth-first with children in index order, which is the order the lines are
        // printed in.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
