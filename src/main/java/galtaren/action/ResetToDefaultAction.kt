/*
 * Carries a new and an old filter state as a filter action, printed under the name ResetToDefault.
 */
package galtaren.action

import me.direct4.business.common.ui.parcel.filter.GaltaRenState

data class ResetToDefaultAction(
    val newFilterState: GaltaRenState,
    val oldFilterState: GaltaRenState
) : FilterAction() {
    override fun toString() =
        "ResetToDefault(newFilterState=$newFilterState, OldFilterState=$oldFilterState)"
}
