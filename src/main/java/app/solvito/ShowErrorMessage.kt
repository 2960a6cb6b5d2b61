package app.solvito

/**
 * Show error message
 */
object ShowErrorMessage : LocationSheetEvent()
