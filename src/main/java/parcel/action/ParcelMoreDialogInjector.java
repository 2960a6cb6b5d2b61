/*
 * Declares the one member-injection method that the fragment component implements for
 * ParcelMoreDialog.
 */
package parcel.action;

/**
 * The generated component is cast to this in BaseParcelDialog.injectIfNeeded to supply the
 * quick-actions dialog's dependencies.
 */
public interface ParcelMoreDialogInjector {
    void injectParcelMoreDialog(ParcelMoreDialog dialog);
}
