/*
 * Lists the reasons a delivery can fail as rows with radio buttons and reports the chosen one to a
 * view model that is shared with the parent fragment. A click on a row only submits
 * ChangeFailedReasonAction and does not check the row itself. Each row collects the view model's
 * deliverFailedReason and checks its button when that value equals the row's reason, so the
 * checked row always follows the state. The back and continue buttons likewise only submit actions
 * to the view model.
 */
package deliver.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.hilt.base2.BaseToolbarFragment
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverFailedReasonBinding
import me.direct4.business.parcel.databinding.ItemDeliverFailedReasonBinding
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverFailedReason
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.VoiceMode

class DeliverFailedReasonFragment : BaseToolbarFragment(R.layout.fragment_deliver_failed_reason),
  ScreenSource {

  private val binding by ViewBindingDelegate(FragmentDeliverFailedReasonBinding::class.java, this)
  // The view model is shared with the parent fragment that hosts the delivery flow.
  private val viewModel by viewModels<DeliverParcelViewModel>({ requireParentFragment() })
  /**
   * Row bindings created for the current view; they belong to that view and must not outlive it.
   */
  private var selectionViews = mutableListOf<ItemDeliverFailedReasonBinding>()

  override fun onDestroyView() {
    // A new list drops the destroyed view's rows, so a recreated view starts with an empty list.
    selectionViews = mutableListOf()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.root.applyInsetter { type(navigationBars = true) { padding() } }

    // Opening by Bluetooth hides the reasons that do not apply to it.
    val reasonOptions = if (viewModel.stateFlow.value.openMethod == VoiceMode.BLUETOOTH)
      // Filtering keeps the enum order, so Bluetooth shows the same reasons in the same order
      // minus two.
      DeliverFailedReason.values().filter {
        it != DeliverFailedReason.BOX_NOT_WORKING && it != DeliverFailedReason.TRY_LATER
      }
    else
      DeliverFailedReason.values().toList()

    reasonOptions.forEach { reason ->
      ItemDeliverFailedReasonBinding.inflate(layoutInflater, binding.llReasonContainer, true).run {
        tvReason.setText(reason.messageResId)

        root.setOnClickListener { viewModel.submitAction(DeliverAction.ChangeFailedReasonAction(reason)) }

        // Each row gets its own collector in the view's lifecycle scope, which stops it when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
          viewModel.selectSubscribe(DeliverParcelViewState::deliverFailedReason)
                  .collect {
                    // Every row checks itself only on an equal reason, so at most one row is
                    // checked, and a value matching no row leaves all of them unchecked.
                    radioButton.isChecked = reason == it
                  }
        }

        selectionViews.add(this)
      }
    }

    binding.ivBackButton.setOnClickListener {
      viewModel.submitAction(DeliverAction.ShowPermissionAction)
    }
    binding.btnContinue.setOnClickListener {
      viewModel.submitAction(DeliverAction.DismissDialogAction)
    }
  }

  override val screen: ScreenName
    get() = ScreenName.DeliverFailedReasonScreen
}
