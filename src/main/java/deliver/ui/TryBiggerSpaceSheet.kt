/*
 * Shows a bottom sheet that offers to retry the delivery in another box. Its title is picked once
 * from the view model's current failed reason. The positive button requests another box and passes
 * along the flag given to newInstance, while the negative button submits PlaybackTokenAction.
 * Either choice then dismisses the sheet. The flag is read with requireArguments, so the sheet has
 * to be created through newInstance.
 */
package deliver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics.ScreenSource
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.options.ScreenName
import me.direct4.business.R
import me.direct4.business.parcel.databinding.SheetTryBiggerSpaceBinding
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverFailedReason
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.business.ui.util.autoCleared

class TryBiggerSpaceSheet : BaseBottomSheetFragment(), ScreenSource {

  private var binding: SheetTryBiggerSpaceBinding by autoCleared()
  // The view model is shared with the parent fragment that hosts the delivery flow.
  private val viewModel by viewModels<DeliverParcelViewModel>({ requireParentFragment() })

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view is not attached here because the fragment adds the returned root itself.
    binding = SheetTryBiggerSpaceBinding.bind(inflater.inflate(R.layout.sheet_try_bigger_space, container, false))
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.ivCloseButton.setOnClickListener { dismiss() }

    // The title is read once from the current reason. Reasons other than BOX_NOT_WORKING and PARCEL_TOO_BIG
    // get the general error title.
    binding.tvTitle.setText(
            when (viewModel.stateFlow.value.deliverFailedReason) {
              DeliverFailedReason.BOX_NOT_WORKING -> R.string.deliver_another_box_title
              DeliverFailedReason.PARCEL_TOO_BIG -> R.string.deliver_another_box_bigger_title
              else -> R.string.general_error_title
            }
    )

    binding.btnNegative.setOnClickListener { submitBoxSize(false) }
    binding.btnPositive.setOnClickListener { submitBoxSize(true) }
  }

  /**
   * For example, newInstance(true) followed by a tap on positive submits
   * RequestAnotherBoxAction(true), and a tap on negative submits PlaybackTokenAction; the sheet is
   * dismissed in both cases.
   */
  fun submitBoxSize(requestBiggerBox: Boolean) {
    if (requestBiggerBox)
      // requireArguments throws an IllegalStateException when the fragment has no arguments
      // bundle.
      viewModel.submitAction(DeliverAction.RequestAnotherBoxAction(requireArguments().getBoolean(ARGS_BIGGER_BOX)))
    else
      viewModel.submitAction(DeliverAction.PlaybackTokenAction)
    
    dismiss()
  }

  override val screen: ScreenName
    get() = ScreenName.DeliverTryAnotherSpaceModalScreen

  companion object {
    private const val ARGS_BIGGER_BOX = "ARGS_BIGGER_BOX"

    /**
     * The flag is stored in the fragment arguments, which are restored when the sheet is
     * recreated, so it survives configuration changes.
     */
    fun newInstance(tryBiggerSpace: Boolean) = TryBiggerSpaceSheet().apply {
      arguments =
              bundleOf(
                      ARGS_BIGGER_BOX to tryBiggerSpace
              )
    }
  }
}
