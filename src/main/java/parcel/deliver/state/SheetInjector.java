/*
 * Hilt injection entry point for MakeSureLightBlinkingSheet, used by HiltBottomSheetFragment.
 */
package parcel.deliver.state;

public interface SheetInjector {
    void injectSheet(MakeSureLightBlinkingSheet sheet) ;
}
