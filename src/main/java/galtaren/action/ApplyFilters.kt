/*
 * Action that carries an edited filter state to be applied.
 */
package galtaren.action

import me.direct4.business.common.ui.parcel.filter.GaltaRenState

data class ApplyFilters(val filterState: GaltaRenState) : FilterAction()
