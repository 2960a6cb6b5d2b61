/*
 * Bottom sheet that sizes itself from the measured window and content heights, and reports when
 * the sheet expands or collapses. When the view is created, a one-shot global-layout listener runs
 * the first sizing pass after layout. A layout-change listener then re-runs it whenever the view's
 * bounds change. Each pass attaches `SheetStateCallback` to the sheet's behavior, and that
 * callback calls `onSheetExpanded` or `onSheetCollapsed` for subclasses. The peek height is the
 * content height when the content fits. Otherwise the behavior computes it.
 */
package app.hilt.base2

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.max
import me.direct4.business.R

abstract class BottomSheetHeightFragment : HiltBottomSheetBase() {

    /**
     * This is the id of the view whose height counts as the content height in `adjustSheetHeight`.
     */
    val containerId: Int = R.id.content_container

    private val sheetCallback = SheetStateCallback(this)

    open fun onSheetCollapsed() {
    }

    open fun onSheetExpanded() {
    }

    protected fun adjustSheetHeight() {
        val sheet = dialog as BottomSheetDialog

        // It throws if the dialog has no standard `design_bottom_sheet` view, so it may only be
        // called after the dialog's layout exists.
        val bottomSheet = sheet.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.addBottomSheetCallback(sheetCallback)

        // When the activity or window is missing, the fallback is 0, which makes the sheet height
        // follow the content alone.
        val maxHeight = activity?.window?.decorView?.measuredHeight ?: 0
        val contentHeight = sheet.findViewById<View>(containerId)?.height ?: 0
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            // The sheet takes the larger of window and content height. With a 2000 px window and
            // 800 px of content it is 2000 tall, and with 2500 px of content it is 2500 tall.
            height = max(maxHeight, contentHeight)
        }

        // Example: content 800 within a 2000 window gives a peek height of 800, so the collapsed
        // sheet shows all the content. Content of 0 or 2500 gives -1.
        val autoState = when {
            // No height calculated yet.
            contentHeight == 0 -> -1
            // Content fits.
            contentHeight < maxHeight -> contentHeight
            // Content overflows.
            else -> -1 // BottomSheetBehavior.PEEK_HEIGHT_AUTO means detect peek height.
        }
        // The second argument animates the change to the peek height.
        behavior.setPeekHeight(autoState, true)
    }

    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) = adjustSheetHeight()
    }

    private class GlobalLayoutHeightListener(
        private val view: View,
        private val fragment: BottomSheetHeightFragment,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so it sizes the sheet only once, after the first
            // global layout. Later passes come from the layout-change listener.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.adjustSheetHeight()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val globalListener = GlobalLayoutHeightListener(view, this)
        view.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroyView() {
        view?.removeOnLayoutChangeListener(layoutChangeListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(null)
        super.onDestroyView()
    }
}
