package app.boxupdate

import app.ui.options.VoiceTokenSource

internal data class PlayToken(
        val boxId: Int,
        val token: String
) : UpdateBoxEffect() {
    /**
     * The same value for every instance and not a constructor parameter.
     */
    val openMethod = VoiceTokenSource.SilentVoiceToken

    // openMethod is fixed, but still part of the string form and the hash
    override fun toString(): String = "PlayToken(boxId=$boxId, openMethod=$openMethod, token=$token)"

    /**
     * Mixes boxId, openMethod and token with factor 31, in that order.
     */
    override fun hashCode(): Int = (boxId.hashCode() * 31 + openMethod.hashCode()) * 31 + token.hashCode()
}
