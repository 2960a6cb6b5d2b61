/*
 * Shows a bottom-anchored dialog where the user types a box ID one digit per field, and gives each
 * field a text watcher and a key listener. It reacts to the view model in two ways: one-time
 * events clear the fields, show the error text, or return the found location as a fragment result
 * and close the sheet, while state updates swap the digit row for a loading indicator.
 */
package app.solvito

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import app.hilt.base2.BaseScreenFragment
import me.direct4.business.ui.util.autoCleared
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.create.location.manual.SolviToViewModel
import ui.binding.CodeEntryBinding
import app.util.setKeyboardVisibility

/**
 * A bottom sheet for selecting parcel location by box ID.
 * Users can enter a numeric box ID to find the corresponding location.
 */
class SolviToSheet : BaseScreenFragment(R.layout.sheet_box_id), ScreenSource {

    /**
     * Scoped to this fragment; the text watchers reach it through the sheet to submit the entered
     * ID.
     */
    internal val viewModel: SolviToViewModel by viewModels()

    internal var binding: CodeEntryBinding by autoCleared()

    /**
     * Filled in onViewCreated from the container's children in layout order. The watchers read it
     * to check that every field holds one character.
     */
    internal var inputs: List<EditText> = emptyList()

    override fun getTheme(): Int = R.style.Dialog_Bottom

    override val screen: ScreenName get() = ScreenName.ObvaZaEnterDBoxIdModalScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CodeEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        // Anchors the dialog window to the bottom at full width; the non-null assertions require
        // that the fragment is showing as a dialog with a window.
        val dialog = dialog!!
        val window = dialog.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        super.onStart()
    }

    override fun onResume() {
        binding.root.setKeyboardVisibility(requireActivity(), false)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseButton.setOnClickListener {
            dismiss()
        }
        binding.ivBackButton.setOnClickListener {
            dismiss()
        }

        // Focus and keyboard are only forced on a first creation, not after a restore; posting
        // runs the keyboard call after the field's pending view work.
        if (savedInstanceState == null) {
            if (binding.edtCode1.requestFocus()) {
                binding.edtCode1.post {
                    binding.edtCode1.setKeyboardVisibility(requireActivity(), true)
                }
            }
        }

        // Every child of the container is cast to EditText, so a child of another type throws
        // here; each field gets the next field for its watcher and the previous one for its key
        // listener, with null at either end.
        inputs = binding.codeContainer.children.map { it as EditText }.toList()
        inputs.forEachIndexed { index, editText ->
            val previousEditText = inputs.getOrNull(index - 1)
            val nextEditText = inputs.getOrNull(index + 1)
            editText.addTextChangedListener(
                BoxIdTextWatcher(
                    sheet = this,
                    nextField = nextEditText
                )
            )
            editText.setOnKeyListener(
                FocusAdvanceKeyListener(
                    editText,
                    previousEditText
                )
            )
        }

        // Observe one-time events
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            viewModel.events.collect { event ->
                when (event) {
                    ClearInputs -> {
                        inputs.forEach { it.setText("") }
                        binding.edtCode1.requestFocus()
                    }

                    is NavigateBackWithResult -> {
                        val result = Bundle().apply {
                            putParcelable(
                                RESULT_ARGS_LOCATION,
                                event.locationDto
                            )
                        }

                        // The result is set before dismissing, so the listener for this request
                        // key receives the location bundle.
                        setFragmentResult(LOCATION_BY_BOX_ID_RESULT_REQUEST_KEY, result)
                        dismiss()
                    }

                    ShowErrorMessage -> {
                        binding.tvErrorMessage.isVisible = true
                    }
                }
            }
        }

        // observe view state
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.loadingIndicator.isVisible = state.loading
                binding.codeContainer.isVisible = !state.loading
            }
        }
    }

    companion object

}
