/*
 * Declares the one method through which the fragment component fills ParcelInfoSheet.
 */
package app.screens.amber;

import parcel.info.ParcelInfoSheet;

/**
 * The fragment component is cast to this to inject ParcelInfoSheet.
 */
public interface AmberInjector {
    void injectParcelInfoSheet(ParcelInfoSheet fragment);
}
