/*
 * A mutable holder; by default both delays are zero and the factor is 1, so waits never grow.
 */
package app.backoff

/**
 * Retry timing: the first wait, the factor each further wait grows by, and the longest wait.
 */
class BackoffSettings {
    var initialDelay: Long = 0
    var factor: Float = 1F
    var maxDelay: Long = 0
}
