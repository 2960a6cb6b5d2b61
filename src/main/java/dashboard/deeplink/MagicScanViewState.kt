/*
 * Immutable screen state for manual scan input: busy flag, error dialog visibility and input
 * rules.
 */
package dashboard.deeplink

import me.direct4.data.main.model.response.InputValidationModel

data class MagicScanViewState(
    val processing: Boolean,
    val errorDialogVisible: Boolean,
    val inputValidationModel: InputValidationModel
)
