/*
 * Fills a reusable error row of an Epoxy list from an ErrorType. Each type sets its own title,
 * text and button label from resources. Only SERVER_ERROR reads the optional error result, falling
 * back to generic strings when it is null. The function returns the holder so that the caller can
 * add it to the list directly.
 */
package app.util

import android.content.Context
import app.ui.actions.ErrorType
import app.ui.actions.getErrorAnimation
import app.ui.actions.getErrorMessage
import app.ui.actions.getErrorTitle
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import result.Result

/**
 * Fills the error row of a list for [errorType]: a failed load tells what went wrong ([error],
 * when there is one) and offers to try again; an empty list says why it is empty and offers what
 * the screen does about it. [id] is the row's Epoxy id.
 */
fun ErrorItemEpoxyHolder_.bindError(
    context: Context,
    id: String,
    errorType: ErrorType,
    error: Result.ErrorResult?
): ErrorItemEpoxyHolder_ {
    // The caller picks the id, so two error rows in the same list need different ids.
    id(id)
    when (errorType) {
        ErrorType.SERVER_ERROR -> {
            // With no error, the generic title and the unknown-error description stand in below.
            titleRes(error?.getErrorTitle() ?: R.string.error_placeholder_generic_title)
            message(error?.getErrorMessage(context) ?: context.getString(R.string.error_placeholder_unknown_desc))
            // 0 is passed when there is no error to take an animation from.
            animationRes(error?.getErrorAnimation() ?: 0)
            primaryBtnTextRes(R.string.general_try_again)
        }
        ErrorType.EMPTY_PARCELS -> {
            titleRes(R.string.error_empty_parcels_title)
            messageRes(R.string.error_empty_parcels_desc)
            primaryBtnTextRes(R.string.error_empty_parcels_btn)
            // The row also links to the parcels up for grabs.
            showActionGrabs(true)
        }
        ErrorType.EMPTY_HISTORY_PARCEL -> {
            titleRes(R.string.error_empty_history_title)
            messageRes(R.string.error_empty_history_desc)
            primaryBtnTextRes(R.string.error_empty_history_btn)
        }
        ErrorType.EMPTY_RESULTS_FILTER -> {
            titleRes(R.string.error_empty_results_filter_title)
            messageRes(R.string.error_empty_results_filter_desc)
            primaryBtnTextRes(R.string.error_empty_results_filter_btn)
        }
        // Handler and site rows set no button text, only a title and a message.
        ErrorType.EMPTY_HANDLERS -> {
            titleRes(R.string.error_empty_handlers_title)
            messageRes(R.string.error_empty_handlers_desc)
        }
        ErrorType.EMPTY_SITES -> {
            titleRes(R.string.error_empty_sites_title)
            messageRes(R.string.error_empty_sites_desc)
        }
        ErrorType.EMPTY_SEARCH_AND_GRABS -> {
            titleRes(R.string.error_empty_grabs_title)
            messageRes(R.string.error_empty_grabs_desc)
            primaryBtnTextRes(R.string.error_empty_grabs_btn)
        }
        // Searching sets only a title: no message and no button text.
        ErrorType.EMPTY_SEARCHING -> {
            titleRes(R.string.error_empty_searching_title)
        }
    }
    // The same holder is returned, with every setter above applied to it.
    return this
}
