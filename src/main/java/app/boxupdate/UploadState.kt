package app.boxupdate

/**
 * Sealed, so a when over UploadState must cover every subtype listed here. All but Uploading are
 * singletons: idle, connecting over Bluetooth, loading the token, starting the update mode (by
 * token or command), starting Bluetooth mode (voice token playing), uploading, the box installing,
 * confirming the update on the box, and failed.
 */
sealed class UploadState {
  object Idle : UploadState()

  object Connecting : UploadState()

  object LoadingToken : UploadState()

  object StartingBluetoothMode : UploadState()

  object StartingUpdateMode : UploadState()

  data class Uploading(
    val percent: Int
  ) : UploadState() {
    /**
     * Percent 40 prints as UPLOAD_IN_PROGRESS(percent=40).
     */
    override fun toString(): String = "UPLOAD_IN_PROGRESS(percent=$percent)"
  }

  object Failed : UploadState()

  object InProgress : UploadState()

  object ConfirmingUpdate : UploadState()
}
