package deliver.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.ScreenSource
import app.hilt.base2.BaseToolbarFragment
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverNoOtherBoxAvailableBinding
import parcel.deliver.state.DeliverAction
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

class DeliverNoOtherBoxFragment :
  BaseToolbarFragment(R.layout.fragment_deliver_no_other_box_available), ScreenSource {

  private val binding by ViewBindingDelegate(FragmentDeliverNoOtherBoxAvailableBinding::class.java, this)
  // The view model is shared with the parent fragment that hosts the delivery flow.
  private val viewModel by viewModels<DeliverParcelViewModel>({ requireParentFragment() })

  /**
   * Back returns to the previous step. Positive cancels the delivery, and negative looks for an
   * alternative location.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.root.applyInsetter { type(navigationBars = true) { padding() } }

    binding.ivBackButton.setOnClickListener {
      viewModel.submitAction(DeliverAction.ShowPermissionAction)
    }

    binding.btnPositive.setOnClickListener {
      viewModel.submitAction(DeliverAction.PlaybackTokenAction)
    }

    binding.btnNegative.setOnClickListener {
      viewModel.submitAction(DeliverAction.ShowSyneRexAction)
    }
  }

  /**
   * Reported as the cancel-delivery screen, because confirming here cancels the delivery.
   */
  override val screen: ScreenName
    get() = ScreenName.DeliverCancelDeliveryScreen
}
