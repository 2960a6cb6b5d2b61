package password

/**
 * The one-off effects of the set-password screen, sent on SetPasswordViewModel's eventChannel;
 * sealed, so the screen's when over them is exhaustive.
 */
internal sealed class ParcelAction
