/*
 * Firmware kinds; the first entry of the state's fwTypes selects the completion wait.
 */
package app.boxupdate

enum class FirmwareType {
    NINA,
    STM
}
