/*
 * Lists the filters a parcel list offers and resets one of them. clearFilterOption copies the
 * state and takes only that option's field or fields from the defaults.
 */
package app.filter

import me.direct4.business.common.ui.parcel.filter.GaltaRenState

/**
 * The filters a parcel list offers. The screens pass them to the filter overview sheet in groups,
 * and a chip of an active filter names the option it opens.
 */
enum class FilterOption {
    /**
     * The when in clearFilterOption is an exhaustive expression, so a new constant will not
     * compile until it has a branch there.
     */
    STATUS,
    SITES,
    PARCEL_TYPE,
    MEMBERS,
    DATE,
}

/**
 * Returns [state] with the field of [option] set back to its value in [defaultState]; the other
 * filters stay as they are. Clearing the date drops both ends of the range.
 */
fun clearFilterOption(option: FilterOption, state: GaltaRenState, defaultState: GaltaRenState): GaltaRenState =
    when (option) {
        FilterOption.STATUS -> state.copy(status = defaultState.status)
        FilterOption.SITES -> state.copy(sites = defaultState.sites)
        FilterOption.PARCEL_TYPE -> state.copy(type = defaultState.type)
        FilterOption.MEMBERS -> state.copy(members = defaultState.members)
        // DATE is the only option held in two fields of the state, so both are copied from the
        // defaults.
        FilterOption.DATE -> state.copy(dateFrom = defaultState.dateFrom, dateTo = defaultState.dateTo)
    }
