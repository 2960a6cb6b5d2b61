/*
 * label is fixed in the base class, so every subtype reports "Silent Voice Token".
 */
package app.ui.options

sealed class VoiceTokenSource {
    val label = "Silent Voice Token"

    object SilentVoiceToken : VoiceTokenSource()
}
