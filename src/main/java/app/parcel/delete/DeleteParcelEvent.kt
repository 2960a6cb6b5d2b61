package app.parcel.delete

/**
 * Events that clear the shown error or the current parcel selection.
 */
sealed class DeleteParcelEvent {
    object ClearError : DeleteParcelEvent()
    object ClearSelection : DeleteParcelEvent()
}
