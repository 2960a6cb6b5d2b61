/*
 * Declares the one member-injection entry point that the fragment base needs from its component.
 */
package app.brasadex;

import me.direct4.business.parcel.search.BrasaDexFragment;

/**
 * The generated component is cast to this in injectIfNeeded to supply the parcel search's
 * dependencies.
 */
public interface BrasaDexInjector {

    void injectBrasaDexFragment(BrasaDexFragment brasaDexFragment);
}
