/*
 * Declares the one injection method the fragment component offers for UpdateBoxFragment.
 */
package app.screens.nickel;

import me.direct4.business.sites.update.UpdateBoxFragment;

/**
 * The fragment component is cast to this to inject UpdateBoxFragment.
 */
public interface NickelInjector {
    void injectUpdateBoxFragment(UpdateBoxFragment fragment);
}
