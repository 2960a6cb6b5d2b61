/*
 * Bottom sheet that asks the user to confirm cancelling a delivery and passes the answer to
 * CancelDeliveryConfirmationViewModel. Yes submits CancelOutcome.Pending, while No and the close
 * icon only dismiss the sheet. The sheet collects two streams from the view model: events, which
 * dismiss it or open an error dialog, and viewState, whose processingRequest flag disables the Yes
 * button. The error dialog reports back through a result listener keyed by
 * REQUEST_CANCEL_DELIVERY_ERROR, and TRY_AGAIN resubmits the request as CancelOutcome.Finished.
 */
package me.direct4.business.parcel.cancel

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseBottomSheetFragment
import app.cancelconfirm.CancelDismissed
import app.cancelconfirm.CancelOutcome
import app.cancelconfirm.ShowRequestError
import me.direct4.business.ui.util.autoCleared as thatBinding
import app.ui.actions.AlertDialogFragment
import kotlinx.coroutines.launch
import me.direct4.business.R
import app.ui.options.ScreenName
import me.direct4.business.common.ui.databinding.SheetAlertDialogBinding as AlertDialogSheetBinding

internal class CancelDeliveryConfirmationSheet : BaseBottomSheetFragment(), ScreenSource {

    private var binding: AlertDialogSheetBinding by thatBinding()

    private val viewModel: CancelDeliveryConfirmationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = AlertDialogSheetBinding.inflate(
        inflater, container, false
    ).also { binding = it }.root

    /**
     * The listener is registered on childFragmentManager, which is also the manager the error
     * dialog is shown on, so the dialog's result reaches this listener under the same request key.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // - Results listeners
        AlertDialogFragment.setResultListener(
            REQUEST_CANCEL_DELIVERY_ERROR, childFragmentManager, viewLifecycleOwner
        ) { dialogResult, _ ->
            when (dialogResult) {
                AlertDialogFragment.AlertResult.TRY_AGAIN -> viewModel
                    .submitAction(CancelOutcome.Finished)
                else -> Unit
            }
        }
        // - Views setup
        binding.titleText.setText(R.string.cancel_delivery_modal_title)
        binding.messageText.setText(R.string.cancel_delivery_modal_text)
        binding.ivGraphic.setAnimation(R.raw.animation_cancel_delivery)
        binding.ivGraphic.isVisible = true
        binding.ivCloseButton.isVisible = true
        binding.ivCloseButton.setOnClickListener { dismiss() }

        binding.negativeButton.setText(R.string.general_no)
        binding.negativeButton.setOnClickListener { dismiss() }

        binding.positiveButton.setText(R.string.general_yes)
        binding.positiveButton.setOnClickListener { viewModel.submitAction(CancelOutcome.Pending) }
        // - Observe view state
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    CancelDismissed -> dismiss()
                    is ShowRequestError -> {
                        AlertDialogFragment.newInstance(
                            requireContext(), REQUEST_CANCEL_DELIVERY_ERROR, it.errorResult
                        ).show(childFragmentManager, null)
                    }
                    else -> Unit
                }
            }
        }
        // Loading UI update
        viewLifecycleOwner.lifecycleScope.launch {
            // Disabling Yes while processingRequest is true stops repeated taps from submitting
            // another Pending action during a running request.
            viewModel.viewState.collect { state ->
                binding.positiveButton.isEnabled = !state.processingRequest
            }
        }
    }

    override val screen: ScreenName
        get() = ScreenName.ParcelCancelConfirmationModalScreen

    private companion object {
        /**
         * Shared key that ties the error dialog to the result listener registered in
         * onViewCreated.
         */
        const val REQUEST_CANCEL_DELIVERY_ERROR = "REQUEST_CANCEL_DELIVERY_ERROR"
    }
}
