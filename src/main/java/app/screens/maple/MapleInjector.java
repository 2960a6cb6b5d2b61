/*
 * Declares the single method through which the fragment component fills GaltaRenSitesSheet.
 */
package app.screens.maple;

import app.parcel.filter.GaltaRenSitesSheet;

/**
 * The fragment component is cast to this to inject GaltaRenSitesSheet.
 */
public interface MapleInjector {
    void injectGaltaRenSitesSheet(GaltaRenSitesSheet fragment);
}
