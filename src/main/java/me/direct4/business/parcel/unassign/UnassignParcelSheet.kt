/*
 * Shows a yes/no confirmation bottom sheet for unassigning a parcel and passes the user's choice
 * to UnassignParcelViewModel. Confirming sends ParcelAction.Refresh. The view model's events flow
 * then either closes the sheet or opens an AlertDialogFragment with an error message. That
 * dialog's TRY_AGAIN result comes back through the result listener as ParcelAction.Retry. A
 * separate collector of stateFlow keeps the confirm button disabled while isLoading is true.
 */
package me.direct4.business.parcel.unassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import me.direct4.business.ui.util.autoCleared as autoClearedValue
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.actions.AlertDialogFragment
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.SheetAlertDialogBinding
import parcel.CloseMessage
import parcel.ErrorMessage
import parcel.ParcelAction

class UnassignParcelSheet : BaseBottomSheetFragment() {

    val viewModel: UnassignParcelViewModel by viewModels()

    private var binding by autoClearedValue<SheetAlertDialogBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Assigned here before onViewCreated reads any of the views, and the returned root is the
        // view later passed to onViewCreated.
        binding = SheetAlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Retry the unassignment when the error dialog asks to try again
        AlertDialogFragment.setResultListener(
            "REQUEST_UNASSIGN_ERROR",
            childFragmentManager,
            viewLifecycleOwner
        ) { result, tag ->
            if (result == AlertDialogFragment.AlertResult.TRY_AGAIN) {
                // Any other result is ignored, so the sheet stays open and the user can confirm
                // again or close it.
                viewModel.submitAction(ParcelAction.Retry)
            }
        }

        binding.titleText.setText(R.string.unassign_parcel_modal_title)
        binding.messageText.setText(R.string.unassign_parcel_modal_text)
        binding.ivCloseButton.isVisible = true
        // The close icon and the "no" button both dismiss without submitting any action, so
        // nothing is sent to the view model.
        binding.ivCloseButton.setOnClickListener {
            dismiss()
        }
        binding.negativeButton.setText(R.string.general_no)
        binding.negativeButton.setOnClickListener {
            dismiss()
        }
        binding.positiveButton.setText(R.string.general_yes)
        binding.positiveButton.setOnClickListener {
            // The "yes" tap and the error dialog's TRY_AGAIN both end up in the same branch of the
            // view model's reduce.
            viewModel.submitAction(ParcelAction.Refresh)
        }

        // One-off events: close the sheet or show the error dialog
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in viewLifecycleOwner's scope, so collection is cancelled when the view is
            // destroyed and binding and childFragmentManager are not used afterwards.
            viewModel.events.collect {
                when (it) {
                    CloseMessage -> {
                        dismiss()
                    }
                    is ErrorMessage -> {
                        // The requestKey must equal the key registered with setResultListener
                        // above, or the TRY_AGAIN result is never delivered back to this sheet.
                        AlertDialogFragment.newInstance(
                            context = requireContext(),
                            requestKey = "REQUEST_UNASSIGN_ERROR",
                            messageResId = it.message
                        ).let {
                            // Shown on childFragmentManager, the same manager the result listener
                            // is registered on.
                            it.show(childFragmentManager, null)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Disable the confirm button while the request is in progress
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.positiveButton.isEnabled = state.isLoading == false
            }
        }
    }


}
