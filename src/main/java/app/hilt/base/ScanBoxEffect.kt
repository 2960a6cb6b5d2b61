package app.hilt.base

/**
 * The scan sheet's one-shot effects, sent through ScanBoxViewModel's event channel.
 */
sealed class ScanBoxEffect
