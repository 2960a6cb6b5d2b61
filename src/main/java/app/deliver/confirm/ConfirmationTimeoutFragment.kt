package app.deliver.confirm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.ScreenSource
import app.hilt.base2.BaseToolbarFragment
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import ui.binding2.FragmentViewBindingDelegate as ViewBindingProperty
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverConfirmationTimeoutBinding
import parcel.deliver.state.DeliverAction
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

class ConfirmationTimeoutFragment :
    BaseToolbarFragment(R.layout.fragment_deliver_confirmation_timeout),
    ScreenSource {

    private val binding by ViewBindingProperty(FragmentDeliverConfirmationTimeoutBinding::class.java, this)

    // Shared with the parent fragment
    private val viewModel by viewModels<DeliverParcelViewModel>(ownerProducer = { requireParentFragment() })

    companion object {}

    override val screen: ScreenName
        get() = ScreenName.DeliverConfirmationTimeExpiredScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the navigation bar inset so the retry button stays above the system
        // bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        // Retry starts the code scanning and its timeout again in the view model shared with the
        // parent fragment, so this screen keeps no retry state of its own.
        binding.tryAgainButton.setOnClickListener {
            viewModel.submitAction(DeliverAction.ScanCodeAction)
        }
    }
}
