/*
 * Both destinations are singleton objects, so a when over them matches by identity and needs no
 * data.
 */
package app.dashboard

/**
 * What the dashboard's own buttons open: Primary is the scan button (the magic scan sheet),
 * Secondary a long press on the profile tab (the company switcher).
 */
sealed class Destination {
    object Primary : Destination()

    object Secondary : Destination()
}
