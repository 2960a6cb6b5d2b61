/*
 * Builds the Epoxy rows for the handler picker from one view state: an "anyone" row, one
 * single-select row per member, then at most one error or no-results row. Each click handler gets
 * the sheet so taps go back to it. The checked row is the one whose id matches selectedMemberId,
 * and a null id means the "anyone" row is checked.
 */
package selecthandler

import app.ui.actions.ErrorType
import app.util.bindNoResults
import app.util2.AppUtils
import com.airbnb.epoxy.EpoxyController
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.epoxy.MemberSelectionEpoxyHolder_
import app.util.bindError
import result.Result

internal class MemberListModelsBuilder(
    val host: SelectHandlerSheet,
    val state: SelectHandlerViewState
): Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        // The "anyone" row is left out only for an error result; it still shows while loading or
        // when the list is empty.
        if (state.serverResult !is Result.ErrorResult) {
            val context = host.requireContext()
            MemberSelectionEpoxyHolder_().apply {
                id("MemberSingleSelection Anyone")
                name(context.getString(R.string.general_anyone))
                initials("")
                isChecked(state.selectedMemberId == null)
                onClickListener(ClearSelectionHandler(host))
            }.addTo(controller)
        }
        for (item in state.items) {
            MemberSelectionEpoxyHolder_().apply {
                AppUtils.bindMemberHolder(
                    this,
                    item,
                    host.phoneNumberInstance
                )
                singleSelect(true)
                // With a null selected id every member row stays unchecked, because the "anyone"
                // row is the checked one then.
                isChecked(state.selectedMemberId?.let { it == item.userId } ?: false)
                onClickListener(SelectMemberHandler(host, item))
            }.addTo(controller)
        }

        val errorState = state.errorState
        if (errorState != null) {
            when (errorState) {
                // An empty search shows the query in a no-results row; every other error type gets
                // an error row with a refresh action.
                ErrorType.EMPTY_SEARCHING -> NoResultSearchEpoxyHolder_().apply {
                    bindNoResults(state.searchQuery)
                }.addTo(controller)
                else -> ErrorItemEpoxyHolder_().apply {
                    val context = host.requireContext()
                    bindError(
                        context = context,
                        id = errorState.name,
                        errorType = errorState,
                        error = state.serverResult as? Result.ErrorResult
                    )
                    onPrimaryClickListener(RefreshHandler(host))
                }.addTo(controller)
            }
        }
    }
}
