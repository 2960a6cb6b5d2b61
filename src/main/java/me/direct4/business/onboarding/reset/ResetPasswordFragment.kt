/*
 * Shows the screen for choosing a new password and connects it to ResetPasswordViewModel. Password
 * edits and button taps go in as actions. The collected state fills in the phone number, ticks
 * each password rule and enables Continue. One-off events highlight the input, open an error
 * dialog or open a success dialog, and the success dialog's result navigates to login.
 * Error-dialog results are fed back as actions: a get-user retry sends Cancel, which fetches the
 * username again, and a reset retry sends Back, which submits the password again.
 */
package me.direct4.business.onboarding.reset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.Event
import app.analytics.ScreenSource
import ui.binding2.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AllDoneDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.FragmentResetPasswordBinding
import app.security.password.PasswordRule
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.util3.AppUtils.formatInternational
import onboarding.reset.MissingInput
import onboarding.reset.ResetError
import onboarding.reset.ResetPasswordAction
import resetpassword.ResetPasswordBaseFragment
import onboarding.reset.ResetSucceeded
import app.ui.options.ScreenName
import app.util.setKeyboardVisibility
import extensions.highlightError

@AndroidEntryPoint
class ResetPasswordFragment :
    ResetPasswordBaseFragment(R.layout.fragment_reset_password),
    ScreenSource {
    override val screen: ScreenName get() {
        return ScreenName.ResetPasswordScreen
    }

    val binding by FragmentViewBindingDelegate(FragmentResetPasswordBinding::class.java, this)

    val viewModel: ResetPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments carrying the navigation deep-link intent key mean the screen was opened from a
        // link. The check runs in onCreate, so it is tracked once per fragment creation and not
        // again when only the view is recreated.
        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey(NavController.KEY_DEEP_LINK_INTENT)) {
                tracking.track(Event.DeepLinkResetPasswordEvent())
            }
        }
    }

    /**
     * Assigned in onViewCreated before the state collector starts, because the collector reads it
     * for every emission.
     */
    lateinit var requirementsViewMap: Map<PasswordRule, TextView>

    @Inject
    lateinit var phoneNumberUtil: PhoneNumberUtil

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The toolbar is padded below the status bar. The scroll view is padded above the
            // keyboard and navigation bar so the fields stay reachable.
            toolbar.applyInsetter {
                type(statusBars = true) {
                    padding(top = true)
                }
            }
            scrollView.applyInsetter {
                type(ime = true, navigationBars = true) {
                    padding(bottom = true)
                }
            }
            setupToolbar(toolbar)

            // TRY_AGAIN after a failed username lookup sends Cancel, which the view model answers
            // by launching the lookup again. Any other result is ignored.
            AlertDialogFragment.setResultListener(
                "REQUEST_RESET_PASSWORD_GET_USER_ERROR",
                childFragmentManager,
                viewLifecycleOwner
            ) { result, _ ->
                when (result) {
                    AlertDialogFragment.AlertResult.TRY_AGAIN -> {
                        viewModel.submitAction(ResetPasswordAction.Cancel)
                    }

                    else -> {}
                }
            }

            // TRY_AGAIN after a failed reset sends Back, which the view model answers by
            // submitting the new password again.
            AlertDialogFragment.setResultListener(
                "REQUEST_RESET_PASSWORD_ERROR",
                childFragmentManager,
                viewLifecycleOwner
            ) { result, _ ->
                when (result) {
                    AlertDialogFragment.AlertResult.TRY_AGAIN -> {
                        viewModel.submitAction(ResetPasswordAction.Back)
                    }

                    else -> {}
                }
            }

            // Every rule that appears in the state's requirements map needs an entry here, or the
            // non-null lookup in the state collector throws.
            requirementsViewMap = binding.passwordStrengthContainer.let { strengthLayout ->
                mapOf(
                    PasswordRule.UPPERCASE to strengthLayout.tvRequirementUppercaseChar,
                    PasswordRule.NUMBER to strengthLayout.tvRequirementNumber,
                    PasswordRule.LENGTH to strengthLayout.tvRequirementLength
                )
            }

            edtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as "", so every edit, including clearing the field,
                    // passes the full current text to the view model.
                    viewModel.submitAction(ResetPasswordAction.PasswordInputAction((s ?: "").toString()))
                }
            })

            btnContinue.setOnClickListener { viewModel.submitAction(ResetPasswordAction.Retry) }
            // A tap on the disabled button highlights the password field instead of doing nothing.
            btnContinue.setOnDisableClickListener { binding.ilPassword.highlightError() }

            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and restarts with the next view.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.events.collect { effect ->
                    when (effect) {
                        MissingInput -> ilPassword.highlightError()

                        ResetSucceeded -> {
                            // The keyboard is hidden before the success dialog opens, so it does
                            // not stay over the dialog.
                            root.setKeyboardVisibility(requireActivity(), false)
                            val builder = AllDoneDialogFragment.AllDoneArgsBuilder(
                                requireContext(), "REQUEST_KEY_PASSWORD_RESTARTED"
                            )
                            builder.setTitleResId(R.string.general_all_done)
                            // The animation resource is written straight into the builder's bundle
                            // under its argument key.
                            builder.bundle.putInt("ARGS_ANIMATION_RES", R.raw.animation_success)
                            val dialog = AllDoneDialogFragment()
                            dialog.arguments = builder.bundle
                            dialog.show(childFragmentManager, null)
                        }

                        is ResetError -> {
                            AlertDialogFragment.newInstance(
                                requireContext(),
                                effect.source.orEmpty(),
                                effect.errorResult,
                                screenName = ScreenName.ResetPasswordScreen
                            ).show(childFragmentManager, null)
                        }

                        else -> {}
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The phone number field is rewritten only when a number is present, and in
                // international format.
                viewModel.stateFlow.collect { viewState ->
                    viewState.msisdn?.let { phoneNumber ->
                        edtMsisdn.setText(formatInternational(phoneNumberUtil, phoneNumber))
                    }

                    // For UPPERCASE met, NUMBER unmet and LENGTH met, the uppercase and length
                    // rows get the check icon and highlight colour, and the number row gets the
                    // placeholder icon and colour. Because not all rules are met, the requirements
                    // list stays visible, the strong-password text is hidden and Continue stays
                    // disabled.
                    viewState.passwordRequirementsMap.forEach { (rule, isMet) ->
                        requirementsViewMap[rule]!!.apply {
                            if (isMet) {
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    R.drawable.ic_check_regular_16, 0, 0, 0
                                )
                                setTextColor(this@ResetPasswordFragment.resources.getColor(R.color.text_highlight, null))
                            } else {
                                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_placeholder_16, 0, 0, 0)
                                setTextColor(this@ResetPasswordFragment.resources.getColor(R.color.text_placeholder, null))
                            }
                        }
                    }

                    binding.passwordStrengthContainer.passwordRequirementsContainer.visibility =
                        if (!viewState.allRequirementsMet()) VISIBLE else GONE
                    binding.passwordStrengthContainer.tvStrongPassword.visibility =
                        if (viewState.allRequirementsMet()) VISIBLE else GONE

                    // Both the phone number and all rules are needed, so Continue stays disabled
                    // until the username fetch has filled in the number.
                    binding.btnContinue.isEnabled = viewState.msisdn != null && viewState.allRequirementsMet()
                }
            }

            // Whatever result the success dialog reports, the screen navigates to the login
            // action.
            AllDoneDialogFragment.setResultListener(childFragmentManager, viewLifecycleOwner) {
                findNavController().navigate(ActionOnlyNavDirections(R.id.actionLogin))
            }
        }
    }
}
