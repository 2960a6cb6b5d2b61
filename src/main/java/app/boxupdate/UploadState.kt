package app.boxupdate

/**
 * Sealed, so a when over UploadState must cover every subtype listed here. All but InProgress are
 * singletons.
 */
internal sealed class UploadState {
  internal object UploadStateQueued : UploadState()

  internal object UploadStateFailed : UploadState()

  internal object UploadStateDone : UploadState()

  internal object UploadStateCanceled : UploadState()

  internal object UploadStatePaused : UploadState()

  internal data class UploadStateInProgress(
    val percent: Int
  ) : UploadState() {
    /**
     * Percent 40 prints as UPLOAD_IN_PROGRESS(percent=40).
     */
    override fun toString(): String = "UPLOAD_IN_PROGRESS(percent=$percent)"
  }

  internal object UploadStateIdle : UploadState()

  internal object UploadStateRetry : UploadState()

  internal object UploadStateUnknown : UploadState()
}
