/*
 * Maps a delivery type context to display text by resolving its filter type label through the
 * bottom sheet.
 */
package galtaren.action

import app.model.DeliveryTypeContext
import ui.parcel.resources.getFilterTypeLabel

class SortLabelMapper(private val resources: GaltaRenBottomSheet) : (DeliveryTypeContext) -> String {
    override fun invoke(p1: DeliveryTypeContext): String {
       return resources.getString(p1.getFilterTypeLabel())
    }
}
