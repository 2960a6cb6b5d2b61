/*
 * Event asking to play a token for a box, with SilentVoiceToken as the default source.
 */
package app.openbox

import app.ui.options.VoiceTokenSource

internal data class PlayToken(
    val boxId: Int,
    val openMethod: VoiceTokenSource = VoiceTokenSource.SilentVoiceToken,
    val token: String,
): OpenBoxViewEvent()
