/*
 * Sealed hierarchy of two singleton events, Reload and Back.
 */
package parcel.sitedirection.ui

public sealed class SiteEvent {
    object Reload : SiteEvent()
    object Back : SiteEvent()
}
