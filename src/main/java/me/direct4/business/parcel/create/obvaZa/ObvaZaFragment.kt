/*
 * Runs a multi-step parcel creation flow in a ViewPager whose page follows the view model's step
 * number, and turns close, back and dialog results into ParcelAction values sent to the view
 * model. Two coroutines tied to the view lifecycle collect from the view model. The state flow
 * sets the pager page and whether back presses are intercepted. The events flow shows a discard
 * confirmation or leaves the screen after a successful submit. The close button sends
 * ExitAction(false), and a positive answer in the discard dialog sends ExitAction(true).
 */
package me.direct4.business.parcel.create.obvaZa

import app.util.setKeyboardVisibility
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.View
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.AlertDialogFragment
import obvaZa.stepOne.ParcelAction
import obvaZa.stepOne.ParcelTabsAdapter as AddNewParcelTabsAdapter
import obvaZa.stepOne.ParcelFragment
import obvaZa.stepOne.ShowDiscardConfirmationDialog
import obvaZa.stepOne.SubmitSuccessEvent
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentObvaZaBinding
import kotlinx.coroutines.launch

class ObvaZaFragment : ParcelFragment(R.layout.fragment_add_new_parcel) {

    private val viewModel: ObvaZaViewModel by viewModels()
    private val binding by ViewBindingDelegate(FragmentObvaZaBinding::class.java, this)

    /**
     * Starts disabled, so the system handles back until the state collector enables the callback
     * for a later step.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.submitAction(ParcelAction.BackPressed)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.root.setKeyboardVisibility(requireActivity(), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }

        binding.closeButton.setOnClickListener {
            viewModel.submitAction(ParcelAction.ExitAction(false))
        }

        // Swipes are turned off so pages change only through the step number in the state flow.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = AddNewParcelTabsAdapter(this)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { action ->
                when (action) {
                    is ShowDiscardConfirmationDialog -> {
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            "REQUEST_CLOSE_CREATE",
                            titleResId = R.string.add_new_parcel_discard_changes_title,
                            animationRes = R.raw.animation_discard_changes,
                            negativeButtonResId = R.string.general_no,
                            positiveButtonResId = R.string.general_yes,
                            screenName = action.currentScreen
                        ).show(childFragmentManager, null)
                    }

                    SubmitSuccessEvent -> {
                        // The callback is disabled first so the following onBackPressed is not
                        // caught here and actually leaves the screen.
                        backPressedCallback.isEnabled = false
                        activity?.onBackPressed()
                    }

                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                backPressedCallback.isEnabled = state.stepNum != 1
                // Back is intercepted on every step except the first. stepNum counts from 1 while
                // pager items count from 0, so step 3 shows item 2.
                binding.viewPager.setCurrentItem(state.stepNum - 1, true)
            }
        }

        // The request key must match the one passed when the dialog is shown, or the result never
        // arrives here.
        AlertDialogFragment.setResultListener(
            "REQUEST_CLOSE_CREATE",
            childFragmentManager,
            viewLifecycleOwner
        ) { alertResult, _ ->
            when (alertResult) {
                // Only POSITIVE reaches the view model. Every other result just closes the dialog.
                AlertDialogFragment.AlertResult.POSITIVE -> {
                    viewModel.submitAction(ParcelAction.ExitAction(true))
                }

                else -> Unit
            }
        }
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }
}
