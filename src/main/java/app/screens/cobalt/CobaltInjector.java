/*
 * Declares the single method the fragment component uses to inject LocationsBottomSheet's
 * dependencies.
 */
package app.screens.cobalt;

import app.location.state.LocationsBottomSheet;

/**
 * The fragment component is cast to this to inject LocationsBottomSheet.
 */
public interface CobaltInjector {
    void injectLocationsBottomSheet(LocationsBottomSheet fragment);
}
