/*
 * Base fragment for screens with a toolbar. It reports a screen view on each resume when the
 * subclass is a `ScreenSource`, and it wires a toolbar to the fragment's `NavController`. Only the
 * graph's start destination counts as top level, so every other destination shows an up arrow.
 * When the controller cannot navigate up, `BackNavigationHandler` is the fallback, and it returns
 * the value of `FalseProvider`.
 */
package app.hilt.base2

import app.analytics.CompositeTracker
import app.analytics.ScreenSource
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import javax.inject.Inject
import me.direct4.business.ui.MainActivity

abstract class BaseToolbarFragment(@LayoutRes contentLayoutId: Int) : HiltFragmentBase(contentLayoutId) {

    @Inject
    lateinit var tracking: CompositeTracker

    override fun onResume() {
        super.onResume()
        (this as? ScreenSource)?.also { screenSource ->
            tracking.trackScreen(screenSource.screen)
        }
    }

    protected fun getMainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    protected fun setupToolbar(toolbar: Toolbar) {
        // This must be called once the fragment is attached to a navigation host, or
        // `findNavController` throws.
        val navController = findNavController()
        val navGraph = navController.graph
        // The start destination is the only top-level id, so the toolbar shows the up button
        // everywhere except there.
        val topLevelDestinations = hashSetOf(navGraph.findStartDestination().id)
        val configuration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(BackNavigationHandler())
            .build()

        NavigationUI.setupWithNavController(toolbar, navController, configuration)
    }

    /**
     * A callable that always returns false. `BackNavigationHandler` invokes it for its result.
     */
    object FalseProvider : () -> Boolean {
        override fun invoke(): Boolean = false
    }

}
