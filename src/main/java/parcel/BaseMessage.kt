package parcel

import androidx.annotation.StringRes

/**
 * One-shot events of the unassign sheet, sent through its view model's event channel.
 */
sealed class BaseMessage

/** The parcel was unassigned; the sheet closes. */
object CloseMessage : BaseMessage()

/** The request failed; message is the error's text resource, shown in an alert. */
data class ErrorMessage(@StringRes val message: Int) : BaseMessage()
