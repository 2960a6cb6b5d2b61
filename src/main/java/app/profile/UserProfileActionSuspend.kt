package app.profile

import me.direct4.business.dashboard.profile.UserProfileViewModel

/**
 * Marked suspend so it can call send on actions, and it always sends the shared IdleState.
 */
suspend fun UserProfileActionSuspend(viewModel: UserProfileViewModel) {
    viewModel.actions.send(IdleState)
}
