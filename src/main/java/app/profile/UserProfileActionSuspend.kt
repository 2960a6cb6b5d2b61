package app.profile

import me.direct4.business.dashboard.profile.UserProfileViewModel

/**
 * Always submits the shared IdleState.
 */
suspend fun UserProfileActionSuspend(viewModel: UserProfileViewModel) {
    viewModel.submitAction(IdleState)
}
