package app.boxupdate

/**
 * Effect that is sent when loading the update data failed with a NullPointerException.
 */
internal object NoDataFailureEffect : UpdateBoxEffect()
