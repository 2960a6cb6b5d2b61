/*
 * Watches one digit field of the code entry. Each non-empty change hides the error text, then
 * either moves focus to the next field or, in the last field once every field holds exactly one
 * character, joins the digits into a number and submits it to the sheet's view model.
 */
package app.solvito

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.isVisible

class BoxIdTextWatcher(
    private val sheet: SolviToSheet,
    private val nextField: EditText?
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {/* Not used */
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (s.isNullOrEmpty()) {
            return
        }

        sheet.binding.tvErrorMessage.isVisible = false
        val isAllFieldsFilled = sheet.inputs.all { it.length() == 1 }

        when {
            nextField != null -> {
                nextField.requestFocus()
            }

            isAllFieldsFilled -> {
                // Text that is not a number, or that overflows Int, makes toIntOrNull return null,
                // and that null is still submitted.
                val boxId = sheet.inputs.map {
                    it.text
                }.joinToString(
                    separator = "",
                    transform = { it }
                ).toIntOrNull()

                sheet.viewModel.submitAction(
                    BoxIdAction.EnteredTerminalId(boxId)
                )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {/* Not used */
    }

}
