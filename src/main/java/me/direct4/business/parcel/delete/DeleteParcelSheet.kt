/*
 * A bottom sheet, built on the generic alert-dialog layout, that asks the user to confirm deleting
 * one or more parcels. The Yes button and the error dialog's try-again result both submit actions
 * to DeleteParcelViewModel, while No and the close icon only dismiss the sheet. Two coroutines
 * tied to the view lifecycle react to the view model. The event collector closes the sheet on
 * ParcelsDeleted or shows an error dialog. The state collector picks singular or plural texts and
 * disables Yes while a request runs.
 */
package me.direct4.business.parcel.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseBottomSheetFragment
import app.parcel.delete.DeleteParcelAction
import app.parcel.delete.ParcelsDeleted
import app.parcel.delete.ShowRequestError
import app.ui.actions.AlertDialogFragment
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.SheetAlertDialogBinding
import me.direct4.business.ui.util.autoCleared

internal class DeleteParcelSheet : BaseBottomSheetFragment() {

  private var binding: SheetAlertDialogBinding by autoCleared()

  /**
   * viewModels() scopes the view model to this sheet, and its SavedStateHandle is filled from this
   * fragment's arguments, which is where the parcels array comes from.
   */
  private val viewModel: DeleteParcelViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = SheetAlertDialogBinding.inflate(
      inflater,
      container,
      false,
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The request key must match the one used when the error dialog is shown below, and both use
    // childFragmentManager. Only TRY_AGAIN retries; any other result leaves the sheet open and
    // does nothing.
    AlertDialogFragment.setResultListener(
      requestKey = "REQUEST_DELETE_PARCEL_ERROR",
      fragmentManager = childFragmentManager,
      lifecycleOwner = viewLifecycleOwner,
    ) { dialogResult, _ ->
      if (dialogResult == AlertDialogFragment.AlertResult.TRY_AGAIN) viewModel.submitAction(action = DeleteParcelAction.TryAgain)
    }

    binding.apply {
      ivCloseButton.apply {
        visibility = View.VISIBLE
        setOnClickListener { dismiss() }
      }

      ivGraphic.apply {
        setAnimation(R.raw.animation_delete_parcel)
        visibility = View.VISIBLE
      }

      negativeButton.apply {
        setText(R.string.general_no)
        setOnClickListener { dismiss() }
      }

      positiveButton.apply {
        setText(R.string.general_yes)
        // Yes does not dismiss the sheet itself; the sheet closes only when the view model emits
        // ParcelsDeleted.
        setOnClickListener { viewModel.submitAction(action = DeleteParcelAction.DeleteRequested) }
      }
    }

    // Collected in viewLifecycleOwner's scope, so collection stops when the view is destroyed and
    // the auto-cleared binding is never used afterwards.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.events.collect { event ->
        when (event) {
          ParcelsDeleted -> dismiss()
          is ShowRequestError -> {
            // Each request error shows a new dialog on top of the sheet, which stays open behind
            // it.
            AlertDialogFragment.newInstance(
              context = requireContext(),
              requestKey = "REQUEST_DELETE_PARCEL_ERROR",
              errorResult = event.errorResult,
            ).show(childFragmentManager, null)
          }

          else -> Unit
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.stateFlow.collect { viewState ->
        binding.apply {
          // Example: two parcels select the multiple title, while one parcel, or an empty list,
          // selects the single title.
          titleText.text = when {
            viewState.parcels.size > 1 -> getString(R.string.delete_parcel_modal_multiple_title)
            else -> getString(R.string.delete_parcel_modal_title)
          }

          messageText.text = when {
            viewState.parcels.size > 1 -> getString(R.string.delete_parcel_modal_multiple_text)
            else -> getString(R.string.delete_parcel_modal_text)
          }

          // Yes stays disabled while processingRequest is true, so a second tap cannot send
          // another DeleteRequested during the request.
          positiveButton.isEnabled = viewState.processingRequest.not()
        }
      }
    }
  }
}
