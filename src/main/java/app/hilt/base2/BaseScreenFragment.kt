/*
 * Base dialog fragment for full screens: on every resume it reports a screen view to the injected
 * tracker, but only if the subclass implements `ScreenSource`.
 */
package app.hilt.base2

import app.analytics.CompositeTracker
import app.analytics.ScreenSource
import androidx.annotation.LayoutRes
import javax.inject.Inject

abstract class BaseScreenFragment(
  @LayoutRes contentLayoutId: Int
) : BaseDialogFragment(contentLayoutId) {

  @Inject
  lateinit var tracking: CompositeTracker

  override fun onResume() {
    super.onResume()
    (this as? ScreenSource)?.also { screenSource ->
      tracking.trackScreen(screenSource.screen)
    }
  }
}
