/*
 * Stateless function objects, each taking a DeliverParcelViewState and returning a copy with a few
 * fields changed; copy keeps every other field. As objects, the same instances can be passed
 * around without new allocations.
 */
package delivery

import parcel.deliver.state.DeliverParcelViewState

/**
 * A new opening: the door is not confirmed open yet, and the parcel info is closed.
 */
object OpenDoorReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(doorOpenedBTConfirmed = false, showParcelInfo = false)
}

/**
 * An opening tried again starts idle, with the door not confirmed open.
 */
object RetryOpenReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    /**
     * RetryOpen, RetryAfterError and CloseError all set the same openingState 1. After any of
     * them, the state alone cannot tell which one ran.
     */
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(openingState = 1, doorOpenedBTConfirmed = false)
}

/**
 * After an opening error the try starts over: idle, no error left.
 */
object RetryAfterErrorReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    /**
     * Unlike RetryOpenReducer, this one leaves doorOpenedBTConfirmed as it was and clears
     * completeDeliveryError instead.
     */
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(openingState = 1, completeDeliveryError = null)
}

/**
 * The opening error was closed without a retry: the opening ends.
 */
object CloseErrorReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    /**
     * completeDeliveryError is kept here, unlike in RetryAfterErrorReducer.
     */
    override fun invoke(state: DeliverParcelViewState) =
        state.copy(openingState = 1)
}

/** Shows the parcel info over the steps. */
object ShowHelpReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) = state.copy(showParcelInfo = true)
}

/** Hides the parcel info. */
object DismissDialogReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState) = state.copy(showParcelInfo = false)
}
