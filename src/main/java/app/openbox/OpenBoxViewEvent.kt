package app.openbox

/**
 * One-off effects the open-box screen reacts to: dialogs, playing the token, leaving the screen.
 */
sealed class OpenBoxViewEvent
