package app.dashboard2

object FilterStateReducer : (DashboardParcelsViewState) -> DashboardParcelsViewState {

	/**
	 * Resets only the up-for-grabs count to zero; other fields keep their values.
	 */
	override fun invoke(state: DashboardParcelsViewState) = state.copy(
		upForGrabsParcelsCount = 0
	)
}
