/*
 * Maps a delivery state to display text by resolving its parcel status label through the bottom
 * sheet.
 */
package galtaren.action

import app.model.DeliveryState
import ui.parcel.resources.getParcelStatusLabel

class FilterLabelMapper(private val resources: GaltaRenBottomSheet) : (DeliveryState) -> String {
    override fun invoke(p1: DeliveryState): String {
       return resources.getString(p1.getParcelStatusLabel())
    }
}
