/*
 * State that drives the sheet: processing shows progress and disables input, and
 * errorDialogVisible pauses scanning.
 */
package app.hilt.base

data class ScanBoxViewState(
    val processing: Boolean = false,
    val errorDialogVisible: Boolean = false
)
