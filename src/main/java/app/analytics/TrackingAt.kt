/*
 * Declared as Simple, Registration, Both; this order fixes their ordinals.
 */
package app.analytics

/**
 * Where CompositeTracker keeps a property: Simple as a user property, Registration as a super
 * property sent with every event, Both as both.
 */
enum class TrackingAt {
    Simple,
    Registration,
    Both
}
