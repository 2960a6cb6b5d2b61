/*
 * Maps an ErrorResult to what the alert sheet displays: a title string res, an optional raw
 * animation, and a message string resolved through the Context. AlertDialogFragment.newInstance
 * calls all three when given an error.
 */
package app.ui.actions

import android.content.Context
import result.Result.ErrorResult
import me.direct4.business.R

/**
 * Null for Unauthorized and any other unlisted case. For Unauthorized this lets newInstance fall
 * back to its static image. ServerError and Generic share one animation.
 */
fun ErrorResult.getErrorAnimation(): Int? {
    return when (this) {
        ErrorResult.NoConnection -> R.raw.animation_no_network
        ErrorResult.LocationDisabled -> R.raw.animation_directions
        ErrorResult.Timeout -> R.raw.animation_clock
        is ErrorResult.ServerError -> R.raw.animation_unsuccess
        is ErrorResult.Generic -> R.raw.animation_unsuccess
        else -> null
    }
}

fun ErrorResult.getErrorMessage(context: Context): String {
    return when {
        this is ErrorResult.NoConnection -> context.getString(R.string.error_placeholder_no_connection_desc)
        this is ErrorResult.Timeout -> context.getString(R.string.error_placeholder_timeout_desc)
        // This specific code check must stay above the general ServerError branch; when takes the
        // first match, so the check would never be reached below it.
        this is ErrorResult.ServerError && this.code == 10049 -> context.getString(R.string.deliver_enter_confirmation_code_error)
        // The server's own message is used when present, and the generic server text when it is
        // null.
        this is ErrorResult.ServerError -> this.message
            ?: context.getString(R.string.error_placeholder_server_desc)

        this is ErrorResult.LocationDisabled -> context.getString(R.string.enable_location_desc)
        this is ErrorResult.Unauthorized -> context.getString(R.string.error_placeholder_unauthorized_desc)
        else -> context.getString(R.string.error_placeholder_unknown_desc)
    }
}

/**
 * Timeout, ServerError, Generic and any other unlisted case all get the generic title.
 */
fun ErrorResult.getErrorTitle(): Int {
    return when (this) {
        ErrorResult.NoConnection -> R.string.error_placeholder_no_connection_title
        ErrorResult.LocationDisabled -> R.string.enable_location_title
        ErrorResult.Unauthorized -> R.string.error_placeholder_unauthorized_title
        else -> R.string.error_placeholder_generic_title
    }
}
