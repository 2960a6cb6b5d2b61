/*
 * Base bottom sheet that reports a screen view on every resume when the subclass is a
 * `ScreenSource`. By default it stops the back key from dismissing the dialog. Subclasses opt back
 * in by overriding `allowsBackNavigation`, which the dialog's key listener checks on each back
 * release. The helper methods drive the sheet's `BottomSheetBehavior`. They reach it through
 * `dialog`, so they may only be called once the dialog exists.
 */
package app.hilt.base2

import app.analytics.CompositeTracker
import app.analytics.ScreenSource
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import me.direct4.business.ui.MainActivity

abstract class BaseBottomSheetFragment : BaseBottomSheetFragment2() {
    @Inject
    lateinit var tracking: CompositeTracker

    override fun onResume() {
        super.onResume()
        (this as? ScreenSource)?.let { screenSource ->
            tracking.trackScreen(screenSource.screen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is attached to each dialog as it is created, so back handling follows the
        // current `allowsBackNavigation` value on every press.
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    /**
     * Returning false means a back release is consumed and the sheet stays open. Override it to
     * return true so back dismisses the sheet.
     */
    open fun allowsBackNavigation(): Boolean = false

    fun getBehavior(): BottomSheetBehavior<FrameLayout> {
        // This cast throws if the dialog is missing or is not a `BottomSheetDialog`. `expand`,
        // `collapse` and `setDraggable` all depend on it.
        return (dialog as BottomSheetDialog).behavior
    }

    fun expand() {
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        getBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun setDraggable(draggable: Boolean) {
        getBehavior().isDraggable = draggable
    }

    protected fun getMainActivity(): MainActivity {
        return requireActivity() as MainActivity
    }

    private class BackKeyListener(val sheet: BaseBottomSheetFragment) : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event!!.action == KeyEvent.ACTION_UP) {
                    // On release, back is consumed unless the subclass allows back navigation.
                    // Key-down passes on, so the dialog tracks the press for its release.
                    return !sheet.allowsBackNavigation()
                }
                return false
            } else {
                // Other keys are never consumed, so the dialog handles them normally.
                return false
            }
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
