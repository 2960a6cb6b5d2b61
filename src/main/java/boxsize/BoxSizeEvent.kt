package boxsize

import me.direct4.data.main.model.response.BoxSizeType

/**
 * Defines the events that can be submitted to the [BoxSizeSelectionViewModel].
 */
sealed class BoxSizeEvent {

    /**
     * Action to dismiss the sheet.
     */
    object Dismiss : BoxSizeEvent()

    /**
     * Action to retry loading the available sizes.
     */
    object OnRetry : BoxSizeEvent()

    /**
     * Data class for the action to select a size.
     *
     * @property selectedSpaceSize The selected space size.
     */
    data class OnSelect(val selectedSpaceSize: BoxSizeType) : BoxSizeEvent()
}
