package dashboard.deeplink

/**
 * One-off events of the scan view model: where a scanned or typed code leads, or why it failed.
 */
sealed class ScanEvent
