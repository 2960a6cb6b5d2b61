/*
 * Action carrying every status option along with the currently selected statuses.
 */
package galtaren.action

import app.model.DeliveryState

data class EditStatus(
    val options: Set<DeliveryState>,
    val selectedStatuses: Set<DeliveryState>,
) : FilterAction()
