/*
 * Steps that can sit on the open-box screen stack; the last one is the current screen.
 */
package app.openbox

enum class PendingStep {
    GRANT_BLUETOOTH_PERMISSIONS,
    TOKEN_PLAYBACK,
}
