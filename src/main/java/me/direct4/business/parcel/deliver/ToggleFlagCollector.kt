package me.direct4.business.parcel.deliver

class ToggleFlagCollector(
    private val viewModel: DeliverParcelViewModel,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(connected: Boolean) {
        // Runs on every connection change and rewrites connectionState through SetFlagState.
        viewModel.setState(SetFlagState(connected))
    }
}
