package app.analytics

import app.ui.options.ScreenName

/**
 * Implemented by whatever reports tracking for a particular ScreenName.
 */
interface ScreenSource {

    /** Screen this source belongs to. */
    val screen: ScreenName
}
