/*
 * A bottom sheet asks the user to confirm accepting one or more parcels, using a shared
 * alert-dialog layout. Yes sends Processing to the view model, while No and the close icon just
 * dismiss. Two coroutines tied to the view lifecycle collect the view model's one-off events,
 * which dismiss the sheet or show an error dialog, and its state, which sets the title and the Yes
 * button. The error dialog and its result listener share one request key, so a Try again answer
 * returns here as Done.
 */
package me.direct4.business.parcel.assign.accept

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.actions.AlertDialogFragment
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.SheetAlertDialogBinding
import assign.accept.state.AcceptParcelEffect
import assign.accept.state.Dismiss
import assign.accept.state.ShowRequestError
import me.direct4.business.ui.util.autoCleared

class AcceptParcelSheet : BaseBottomSheetFragment() {
  private var binding: SheetAlertDialogBinding by autoCleared()
  private val viewModel: AcceptParcelViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SheetAlertDialogBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The listener is registered on childFragmentManager, the same manager the error dialog is
    // shown with, so its result reaches this sheet.
    AlertDialogFragment.setResultListener(
      "REQUEST_ACCEPT_PARCEL_ERROR",
      childFragmentManager,
      viewLifecycleOwner
    ) { dialogResult, _ ->
      when (dialogResult) {
        // Only the Try again answer sends Done; any other answer leaves the sheet open.
        AlertDialogFragment.AlertResult.TRY_AGAIN -> viewModel.submitAction(AcceptParcelEffect.Done)
        else -> {}
      }
    }

    binding.ivCloseButton.isVisible = true
    binding.ivCloseButton.setOnClickListener { dismiss() }

    binding.negativeButton.setText(R.string.general_no)
    binding.negativeButton.setOnClickListener { dismiss() }

    binding.positiveButton.setText(R.string.general_yes)
    binding.positiveButton.setOnClickListener { viewModel.submitAction(AcceptParcelEffect.Processing) }

    // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
    // binding is not touched afterwards.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.events.collect { effect ->
        when (effect) {
          Dismiss -> dismiss()

          is ShowRequestError -> {
            AlertDialogFragment
              .newInstance(
                context = requireContext(),
                requestKey = "REQUEST_ACCEPT_PARCEL_ERROR",
                errorResult = effect.errorResult
              )
              .show(childFragmentManager, null)
          }
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.stateFlow.collect { viewState ->
        binding.titleText.text = if (viewState.parcels.size > 1) {
          resources.getString(R.string.accept_parcel_modal_multiple_title)
            .replace(":count[Number]", viewState.parcels.size.toString(), true)
        } else {
          getString(R.string.accept_parcel_modal_title)
        }

        // Each Processing action launches another request, so Yes is disabled while
        // processingRequest is true to limit repeat taps.
        binding.positiveButton.isEnabled = !viewState.processingRequest
      }
    }
  }
}
