/*
 * Shows the confirmation code screen and shares its view model with the parent fragment. It
 * renders the timeout countdown and the loading and error states from that model's state, and it
 * attaches one watcher and one key listener to each code box. Typed digits go through
 * ConfirmationCodeWatcher to the view model as a completion action. The processing and error
 * states for that action come back here through the subscriptions. The countdown is rebuilt
 * whenever the timeout changes and is cancelled with the view.
 */
package app.deliver.confirm

import obvaZa.stepOne.TypedParcelFragment
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import app.util.time.CountdownTextTimer
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.getErrorMessage
import app.util.setKeyboardVisibility
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import result.Result
import me.direct4.business.parcel.databinding.FragmentDeliverEnterConfirmationCodeBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverParcelViewState as DeliverParcelState
import kotlinx.coroutines.launch

class DeliverEnterConfirmationCodeFragment : TypedParcelFragment(R.layout.fragment_deliver_enter_confirmation_code, 3), ScreenSource {
    override val screen: ScreenName
        get() = ScreenName.DeliverEnterConfirmationCodeScreen

    /**
     * Scoped to the parent fragment, so this screen reads and writes the same delivery state as
     * the parent.
     */
    val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val binding: FragmentDeliverEnterConfirmationCodeBinding by ViewBindingDelegate(
        FragmentDeliverEnterConfirmationCodeBinding::class.java,
        this,
    )
    /**
     * Held so that a new timeout or onDestroyView can cancel the countdown that is running.
     */
    var countDownTimer: CountdownTextTimer? = null
    /**
     * Filled in onViewCreated from the code container's children. The watchers read it through
     * this fragment.
     */
    var codeFields: List<EditText> = emptyList()

    override fun onDestroyView() {
        // Cancelled first so that no further ticks reach the timer text or the indicator once the
        // view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // Back is sent to the view model as an action instead of being handled by this fragment.
        binding.backButton.setOnClickListener { viewModel.submitAction(DeliverAction.ShowPermissionAction) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(DeliverParcelState::confirmationTimeOut)
                .collect { nullableConfirmationTimeOut: Long? ->
                    countDownTimer?.cancel()
                    // Throws if the state emits a null timeout.
                    val confirmationTimeOut = nullableConfirmationTimeOut!!
                    // Time left from now. It is negative once the timeout has passed.
                    val duration = confirmationTimeOut - System.currentTimeMillis()
                    // Length of the whole window. For example, start 1000, timeout 61000 and now
                    // 31000 give a duration of 30000 and a total of 60000, so the indicator starts
                    // at 50.
                    val timePassed = confirmationTimeOut - viewModel.stateFlow.value.confirmationTimeOutStart!!
                    countDownTimer = ConfirmationCountDownTimer(
                        duration,
                        timePassed,
                        this@DeliverEnterConfirmationCodeFragment,
                        binding.tvTimer,
                    )
                    countDownTimer?.start()
                }
        }

        // Setup indicator
        if (binding.piTimer.isLaidOut && !binding.piTimer.isLayoutRequested) {
            // The view is already laid out, so the container height is final and can be applied
            // now.
            binding.piTimer.setIndicatorSize(binding.timerContainer.height)
        } else {
            // Otherwise the size waits for the indicator's next layout pass.
            binding.piTimer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing itself makes the size apply once rather than on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    binding.piTimer.setIndicatorSize(binding.timerContainer.height)
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(DeliverParcelState::completeDeliveryProcessing)
                .collect { complete: Boolean ->
                    binding.codeContainer.isVisible = !complete
                    // While completion is processing, the code boxes are hidden and the loading
                    // indicator is shown.
                    binding.loadingIndicator.isVisible = complete
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(DeliverParcelState::completeDeliveryError)
                .collect { error: Result.ErrorResult? ->
                    binding.tvErrorMessage.isVisible = error != null
                    binding.tvErrorMessage.text =
                        error?.getErrorMessage(requireContext())

                    // When the error clears, every box is emptied. The watchers ignore empty text,
                    // so this does not submit again.
                    if (error == null) {
                        codeFields.forEach {
                            it.setText("")
                        }
                    }
                }
        }

        // Every child of the container must be an EditText, or the cast throws.
        codeFields = binding.codeContainer.children.toList().map { it as EditText }
        codeFields.onEachIndexed { index, field ->
            val nextField = codeFields.getOrNull(index + 1)
            // The first box gets no previous box and the last box gets no next one. A null next
            // box is how the watcher knows where to submit.
            val previousField = codeFields.getOrNull(index - 1)

            // Move to next field when a digit is entered
            field.addTextChangedListener(ConfirmationCodeWatcher(this, nextField, field))

            field.setOnKeyListener(BackspaceFocusListener(field, previousField))
        }

        // Needs at least one box. The keyboard call runs only if focus was granted, and posting it
        // defers it until the view's message queue reaches it.
        if (codeFields[0].requestFocus()) {
            codeFields[0].post {
                codeFields[0].setKeyboardVisibility(requireActivity(), true)
            }
        }
    }

    companion object
}
