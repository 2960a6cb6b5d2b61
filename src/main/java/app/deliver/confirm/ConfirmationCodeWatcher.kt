/*
 * Moves focus through the code boxes as digits are typed. When the last box gets a digit and every
 * box holds one character, it joins the boxes in order and submits the code.
 */
package app.deliver.confirm

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.isVisible
import app.util.setKeyboardVisibility
import parcel.deliver.state.DeliverAction

class ConfirmationCodeWatcher(
    private val fragment: DeliverEnterConfirmationCodeFragment,
    private val nextField: EditText?,
    private val currentField: EditText,
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cleared boxes stop here, including when the fragment resets them after an error, so a
        // cleared box neither hides the error nor moves focus.
        if (s.isNullOrEmpty()) return
        fragment.binding.tvErrorMessage.isVisible = false

        val allFieldsFilled = fragment.codeFields.all { it.length() == 1 }

        // Only the last box has no next field, so only it can submit. Typing in an earlier box
        // just moves focus on, even when all boxes are already filled.
        if (nextField != null) {
            nextField.requestFocus()
        } else if (allFieldsFilled) {
            // Extract all digits and form the code
            val code = fragment.codeFields.map { it.text }.joinToString("")
            currentField.setKeyboardVisibility(fragment.requireActivity(), false)
            fragment.viewModel.submitAction(DeliverAction.CompleteDeliveryWithCodeAction(code))
        }
    }
}
