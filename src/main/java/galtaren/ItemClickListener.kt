/*
 * A click listener that toggles one type in the sheet's shared selectedTypes and syncs the row's
 * check box.
 */
package galtaren

import android.view.View
import app.model.DeliveryTypeContext
import app.ui.binding3.TypeCheckBinding

/**
 * A tap on a type row of [sheet]: the type is chosen when it was not, and dropped when it was; the
 * row's check box follows.
 */
class ItemClickListener(
    private val binding: TypeCheckBinding,
    private val sheet: GaltaRenTypeSheet,
    private val type: DeliveryTypeContext,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // remove returns false when the type was absent, so one call both tests and drops it:
        // absent means add, present means remove.
        if (!sheet.selectedTypes.remove(type)) {
            sheet.selectedTypes.add(type)
        }
        binding.checkBox.isChecked = sheet.selectedTypes.contains(type)
    }
}
