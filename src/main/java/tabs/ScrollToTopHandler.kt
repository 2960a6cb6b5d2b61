/*
 * Lets a tab host ask its current screen to scroll back to the top.
 */
package tabs

/**
 * A tab's screen that can scroll its content back to the top; isEnabled does so and says whether it
 * had anything to scroll.
 */
interface ScrollToTopHandler {
    fun isEnabled(): Boolean
}
