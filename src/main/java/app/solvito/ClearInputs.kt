package app.solvito

/**
 * Clear input fields
 */
object ClearInputs : LocationSheetEvent()
