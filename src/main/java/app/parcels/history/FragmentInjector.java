/*
 * Declares the one method that injects dependencies into a GardaTixFragment.
 */
package app.parcels.history;

import me.direct4.business.parcel.history.GardaTixFragment;

public interface FragmentInjector {
    void injectInto(final GardaTixFragment p0);
}
