/*
 * Declares the member-injection method that the fragment component provides for the site grid
 * screen.
 */
package sitegrid;

import app.delivery.grid.SiteGridViewFragment;

/**
 * TypedParcelFragment (kind 6) casts its component to this type to inject the screen, so the
 * fragment component must implement it.
 */
public interface SiteGridViewInjector {
    void injectSiteGridViewFragment(SiteGridViewFragment fragment);
}
