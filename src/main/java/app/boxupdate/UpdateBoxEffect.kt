package app.boxupdate

/**
 * One-off effects the update screen reacts to: dialogs, playing the token, sounds, leaving.
 */
sealed class UpdateBoxEffect
