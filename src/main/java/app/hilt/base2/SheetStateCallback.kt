/*
 * Listens to a bottom sheet's state changes and maps them to the owning fragment's hooks. Expanded
 * calls `onSheetExpanded` and collapsed calls `onSheetCollapsed`. Every other state, and all slide
 * events, are ignored.
 */
package app.hilt.base2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val sheet: BottomSheetHeightFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int,
    ) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                sheet.onSheetExpanded()
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheet.onSheetCollapsed()
            }
        }
    }
}
