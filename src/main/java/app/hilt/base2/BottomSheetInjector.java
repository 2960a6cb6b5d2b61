/*
 * The fragment component is cast to this contract to inject a BaseBottomSheetFragment.
 */
package app.hilt.base2;

public interface BottomSheetInjector {
    void injectBottomSheet(BaseBottomSheetFragment fragment);
}
