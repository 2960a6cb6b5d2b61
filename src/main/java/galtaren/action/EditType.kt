/*
 * Action carrying the currently selected delivery types to be edited.
 */
package galtaren.action

import app.model.DeliveryTypeContext

data class EditType(val selectedTypes: Set<DeliveryTypeContext>) : FilterAction()
