/*
 * Gives the searchable filter sheets their shared behaviour. setUpSheet opens a sheet fully
 * expanded with no collapsed stop. Back navigation goes through onBackPressed. injectIfNeeded adds
 * a second injection step, for the members sheet only, after the base class's own.
 */
package app.parcel.members

import app.hilt.base2.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Base of the filter sheets that pick from a searchable list (sites, members): they open at full
 * height, and a back press goes to [onBackPressed] instead of closing the sheet. The members sheet
 * also gets the dependencies only it asks for.
 */
abstract class BindingBottomSheet : BaseBottomSheetFragment() {

    /**
     * Guards the members-sheet injection so that repeated injectIfNeeded calls fill its fields
     * only once per instance.
     */
    private var sheetInjected = false

    override fun injectIfNeeded() {
        super.injectIfNeeded()
        // Only GaltaRenMembersSheet gets this step. The generated component must implement
        // MembersSheetInjector, or the cast throws ClassCastException.
        if (!sheetInjected && this is GaltaRenMembersSheet) {
            sheetInjected = true
            (generatedComponent() as MembersSheetInjector).injectGaltaRenMembersSheet(this)
        }
    }

    /** Opens the sheet at its full height; it does not stop half way when dragged down. */
    fun setUpSheet() {
        getBehavior().skipCollapsed = true
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** True when the back press is handled here; false lets the sheet go back. */
    open fun onBackPressed(): Boolean = false

    /**
     * This calls onBackPressed each time, so asking whether back is allowed also runs the
     * subclass's handling. When that handling returns true, back is refused.
     */
    override fun allowsBackNavigation(): Boolean = !onBackPressed()
}
