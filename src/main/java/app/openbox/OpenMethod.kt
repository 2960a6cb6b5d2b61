/*
 * Each constant selects one transport, so code that switches on it covers exactly these two.
 */
package app.openbox

/**
 * How the token reaches the box: played as sound, or sent over Bluetooth (boxes that report BLE).
 */
enum class OpenMethod {
    VOICE_TOKEN,
    BLUETOOTH,
}
