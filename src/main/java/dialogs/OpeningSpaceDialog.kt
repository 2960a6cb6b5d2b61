/*
 * Builds and shows an AlertDialogFragment from an ErrorCode. The message is chosen per code, the
 * negative button depends on the mapped OpeningError, and the listener for
 * REQUEST_KEY_OPENING_ERROR gets that OpeningError back as the result extra.
 */
package dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.locker.ErrorCode
import app.ui.actions.AlertDialogFragment
import app.ui.options.ScreenName
import me.direct4.business.R
import me.direct4.business.common.openspace.error.OpeningError

/**
 * Shows why the box did not open [errorCode] under REQUEST_KEY_OPENING_ERROR. The result carries
 * the matching [OpeningError]; a connection problem offers the voice token as the alternative.
 */
fun showOpeningSpaceDialog(context: Context, fragmentManager: FragmentManager, errorCode: ErrorCode) {
    // Mapped once up front; the same value picks the negative button and is handed back with the
    // result.
    val openingError = OpeningError.from(errorCode)
    AlertDialogFragment.newInstance(
        context = context,
        requestKey = "REQUEST_KEY_OPENING_ERROR",
        titleResId = R.string.open_space_error_title,
        animationRes = R.raw.animation_unsuccess,
        messageResId = when (errorCode) {
            // This when gives a value and has no else branch. If ErrorCode gains a constant, this
            // stops compiling until the new code gets a message here.
            ErrorCode.E1_WRONG_SPACE -> R.string.open_space_error_e1_message
            ErrorCode.E2_KEY_ALREADY_USED -> R.string.open_space_error_e2_message
            // All three E3 variants share one message, so delivery and pickup failures read the
            // same.
            ErrorCode.E3_CANT_OPEN_SPACE, ErrorCode.E3_CANT_OPEN_SPACE_DELIVERY, ErrorCode.E3_CANT_OPEN_SPACE_PICKUP ->
                R.string.open_space_error_e3_message
            ErrorCode.E4_KEY_EXPIRED -> R.string.open_space_error_e4_message
            ErrorCode.E10_EMPTY_BATTERIES -> R.string.open_space_error_e10_message
            ErrorCode.SYSTEM_ERROR -> R.string.open_space_error_system_message
        },
        negativeButtonResId = if (openingError == OpeningError.CONNECTION_FAILED) R.string.open_space_error_modal_open_voice_btn else R.string.general_cancel,
        positiveButtonResId = R.string.general_try_again,
        screenName = ScreenName.DeliverFailedOpeningSpaceErrorScreen,
        resultExtra = openingError,
    ).show(fragmentManager, null)
}
