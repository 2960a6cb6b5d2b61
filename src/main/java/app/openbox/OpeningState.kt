/*
 * The entries follow the steps of an attempt: connect, fetch the token, then open.
 */
package app.openbox

/**
 * Where opening a space stands, as the screen's indicator shows it: nothing running, looking for
 * the box over Bluetooth, loading the token, or opening (token sent or playing).
 */
enum class OpeningState {
    Idle,
    Connecting,
    Fetching,
    Opening,
}
