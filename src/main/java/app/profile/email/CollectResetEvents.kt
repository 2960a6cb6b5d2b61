/*
 * Sends the Reset event through the view model's event channel.
 */
package app.profile.email

import me.direct4.business.dashboard.profile.email.UserProfileChangeEmailViewModel

internal suspend fun UserProfileChangeEmailViewModel.collectResetEvents() {
    eventChannel.send(Reset)
}
