package parcel.deliver.state

import app.ui.options.VoiceTokenSource
import me.direct4.data.main.model.response.BaseDeliveryDto

/**
 * Event carrying the token to play for this delivery. The open method defaults to the silent voice token.
 */
data class PlayToken(
    val delivery: BaseDeliveryDto,
    val openMethod: VoiceTokenSource = VoiceTokenSource.SilentVoiceToken,
    val token: String,
) : ParcelAction()
