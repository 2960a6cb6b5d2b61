/*
 * Runs the phone-verification screen, where a one-time code is typed into a row of
 * single-character boxes or filled in from an SMS result. Each box's text watcher rebuilds the
 * whole code and sends it to OtpViewModel, then moves focus on, or presses the continue button
 * once the last box is filled. The button sends CodeCleared, and the view model's events either
 * navigate to password setup with a user token or show an error dialog whose try-again result
 * presses the button again. State updates set the subtitle and enable the button.
 */
package me.direct4.business.onboarding.registration.otp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.ScreenSource
import app.deliver.confirm.BackspaceFocusListener
import app.onboarding.otp.BaseFragment
import app.onboarding.otp.NavigateToSetPassword
import app.onboarding.otp.OtpViewEvent
import app.onboarding.otp.ShowRequestError
import app.ui.actions.AlertDialogFragment
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as ViewBindingProperty
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.FragmentOtpBinding
import me.direct4.business.onboarding.registration.service.SmsBroadcastReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtpFragment : BaseFragment(R.layout.fragment_otp), ScreenSource {

    private val binding by ViewBindingProperty(FragmentOtpBinding::class.java, this)
    private val viewModel: OtpViewModel by viewModels()

    @Inject
    lateinit var eventBus: EventBus

    private var codeInputs: List<EditText> = emptyList()

    /**
     * Drops the references to the destroyed view's boxes, so a later serviceAlert loops over an
     * empty list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        codeInputs = emptyList()
    }

    override fun onStart() {
        super.onStart()
        // Because serviceAlert is a sticky subscriber, registering here delivers the last posted
        // SmsRetrieveResult right away, even if it arrived while the screen was stopped.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the toolbar by the status bar height and the scroll view by the keyboard and
        // navigation bar heights, so the boxes stay visible above the keyboard.
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }

        binding.scrollView.applyInsetter {
            type(ime = true, navigationBars = true) {
                padding(bottom = true)
            }
        }

        setupToolbar(binding.toolbar)

        // The boxes' layout order is the digit order of the code, and every child must be an
        // EditText for the cast to pass.
        codeInputs = binding.codeContainer.children.map { it as EditText? }.filterNotNull().toList()
        codeInputs.forEachIndexed { index, editText ->
            val previousInput = codeInputs.getOrNull(index - 1)
            val nextInput = codeInputs.getOrNull(index + 1)

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // intentionally left empty
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Deleting a character produces empty text, which neither resubmits the code
                    // nor moves focus.
                    if (s.isNullOrEmpty()) {
                        return
                    } else {
                        val code = codeInputs.joinToString("") { it.text.toString() }
                        // With four boxes holding "1", "2", "3", "4" the joined code has length 4,
                        // so it counts as complete.
                        val isCompleted = code.length == codeInputs.size
                        viewModel.submitAction(OtpViewEvent.ChangedVerificationCode(code, isCompleted))
                        // The last box has no next input, so filling it presses continue instead.
                        nextInput?.requestFocus() ?: binding.continueButton.performClick()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // intentionally left empty
                }
            })

            // The first box gets null as its previous input.
            editText.setOnKeyListener(BackspaceFocusListener(editText, previousInput))
        }

        binding.continueButton.setOnClickListener {
            viewModel.submitAction(OtpViewEvent.CodeCleared)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { state ->
                when (state) {
                    is NavigateToSetPassword -> {
                        this@OtpFragment.findNavController().navigate(
                            resId = R.id.actionSetPassword,
                            args = bundleOf("userToken" to state.userToken)
                        )
                    }
                    is ShowRequestError -> {
                        // The request key must match the one passed to setResultListener below, or
                        // the try-again result is never received.
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            "REQUEST_OTP_ERROR",
                            state.errorResult
                        ).show(childFragmentManager, null)
                    }
                    else -> {
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.subtitleText.text = resources.getString(R.string.registration_verify_phone_subtitle)
                    .replace(":phoneNumber[Text]", state.msisdn, ignoreCase = true)
                // Keeps continue disabled until every box is filled and while a request is in
                // progress.
                binding.continueButton.isEnabled = state.isCodeComplete && !state.processing
            }
        }

        AlertDialogFragment.setResultListener(
            "REQUEST_OTP_ERROR",
            childFragmentManager,
            viewLifecycleOwner
        ) { dialogResult, _ ->
            if (dialogResult == AlertDialogFragment.AlertResult.TRY_AGAIN) {
                binding.continueButton.performClick()
            }
        }
    }

    override val screen: ScreenName
        get() = ScreenName.RegistrationOtpScreen

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun serviceAlert(event: SmsBroadcastReceiver.SmsRetrieveResult) {
        if (event is SmsBroadcastReceiver.SmsRetrieveResult.Success) {
            val message = event.code

            // Writes one character per box. Each setText runs that box's watcher, so a full code
            // ends by pressing continue. A shorter code, such as "12" with four boxes, leaves the
            // remaining boxes unchanged.
            codeInputs.forEachIndexed { index, editText ->
                if (index < message.length) {
                    editText.setText(message[index].toString())
                } else {
                    return@forEachIndexed
                }
            }
        }

        // Removes the sticky event from the default bus so it is not delivered again at the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
    }
}
