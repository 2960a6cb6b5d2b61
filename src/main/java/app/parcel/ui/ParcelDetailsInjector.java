/*
 * Injection entry point BaseHiltFragment calls to inject a ParcelDetailsFragment.
 */
package app.parcel.ui;

import me.direct4.business.parcel.details.ParcelDetailsFragment;

public interface ParcelDetailsInjector {
    void inject(final ParcelDetailsFragment fragment);
}
