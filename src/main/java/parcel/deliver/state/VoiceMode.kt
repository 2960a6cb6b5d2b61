/*
 * The two values stored in the state's openMethod field, voice token or Bluetooth.
 */
package parcel.deliver.state

enum class VoiceMode {
    VOICE_TOKEN,
    BLUETOOTH
}
