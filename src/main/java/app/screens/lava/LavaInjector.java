/*
 * Declares the one injection method the fragment component offers for SiteSearchFragment.
 */
package app.screens.lava;

import me.direct4.business.sites.search.SiteSearchFragment;

/**
 * The fragment component is cast to this to inject SiteSearchFragment.
 */
public interface LavaInjector {
    void injectSiteSearchFragment(SiteSearchFragment fragment);
}
