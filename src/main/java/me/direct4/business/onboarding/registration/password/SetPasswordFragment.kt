/*
 * Runs the set-password step of registration. Each user input is sent to SetPasswordViewModel as a
 * SetPasswordAction: the password text, the terms checkbox, continue taps and taps on the terms or
 * privacy links. Two coroutines tied to the view lifecycle render what comes back. The state
 * stream recolours the requirement rows and enables the continue button, and the effects stream
 * shakes fields, opens PDF links or shows the success or error dialog. Both dialogs go on the
 * child fragment manager, where their result listeners are registered.
 */
package me.direct4.business.onboarding.registration.password

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.ScreenSource
import app.security.password.PasswordRule
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AllDoneDialogFragment
import app.ui.options.ScreenName
import app.util3.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.FragmentSetPasswordBinding
import app.hilt.base2.BaseToolbarFragment
import password.OpenPrivacyPolicy
import password.OpenTermsAndConditions
import password.PasswordSetSuccess
import password.SetPasswordAction
import password.SetTypeDefaults
import password.SetTypeOptions
import password.ShowApiError
import password.ShowRequirementsNotMet
import password.ShowTermsNotAgreed
import app.text.TextHighlighter
import app.util.setKeyboardVisibility
import views.shakeView

@AndroidEntryPoint
class SetPasswordFragment : BaseToolbarFragment(R.layout.fragment_set_password), ScreenSource {

    /**
     * Scoped to this fragment, so the same view model and its state survive configuration changes.
     */
    private val viewModel: SetPasswordViewModel by viewModels()

    private val binding by ViewBindingDelegate(FragmentSetPasswordBinding::class.java, this)

    /**
     * Filled in onViewCreated before the state collector starts. Every key in the state's
     * passwordRequirementsMap must be one of the three rules put here, or the non-null lookup in
     * that collector throws.
     */
    private lateinit var requirementsViewMap: Map<PasswordRule, TextView>

    /**
     * Reported through ScreenSource so this screen can be identified, and reused when the error
     * dialog is created.
     */
    override val screen get() = ScreenName.RegistrationSetPasswordScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar takes status-bar padding, and the scroll view takes keyboard and
        // navigation-bar padding so the fields stay reachable while typing.
        binding.toolbar.applyInsetter { type(statusBars = true, f = SetTypeDefaults) }
        binding.scrollView.applyInsetter { type(ime = true, navigationBars = true, f = SetTypeOptions) }

        // This request key must match the one passed to AlertDialogFragment.newInstance for API
        // errors. TRY_AGAIN sends BackClick, which the view model routes to the same handler as
        // ContinueClick, so it retries the submission.
        AlertDialogFragment.setResultListener(
            requestKey = "REQUEST_SET_PASSWORD_ERROR",
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner,
        ) { dialogResult, _ ->
            if (dialogResult == AlertDialogFragment.AlertResult.TRY_AGAIN) {
                viewModel.dispatch(SetPasswordAction.BackClick)
            }
        }

        with(binding.passwordStrengthContainer) {
            requirementsViewMap =
                mapOf(
                    PasswordRule.UPPERCASE to tvRequirementUppercaseChar,
                    PasswordRule.NUMBER to tvRequirementNumber,
                    PasswordRule.LENGTH to tvRequirementLength
                )
        }

        setupToolbar(binding.toolbar)

        // The two substrings are searched for inside the full sentence. A range that is not found
        // stays null and that link is skipped, leaving the text plain.
        val typeAndPrivacy = getString(R.string.registration_set_password_terms_and_privacy)
        val termsAndConditionsRange = TextHighlighter.findRange(
            typeAndPrivacy,
            getString(R.string.registration_set_password_terms_and_privacy_part_terms)
        )

        val privacyPolicyRange = TextHighlighter.findRange(
            typeAndPrivacy,
            getString(R.string.registration_set_password_terms_and_privacy_part_privacy)
        )
        val spannable = SpannableString(typeAndPrivacy).apply {
            if (termsAndConditionsRange != null) {
                // Tapping "terms" only dispatches an action. Opening the document waits for the
                // OpenTermsAndConditions effect.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            viewModel.dispatch(SetPasswordAction.TermsAndConditionsClick)
                        }
                    },
                    termsAndConditionsRange.first,
                    termsAndConditionsRange.last,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            if (privacyPolicyRange != null) {
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            viewModel.dispatch(SetPasswordAction.PrivacyPolicyClick)
                        }
                    },
                    privacyPolicyRange.first,
                    privacyPolicyRange.last,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        with(binding.cbTos) {
            // Without LinkMovementMethod the ClickableSpans on the checkbox label would not
            // receive taps.
            movementMethod = LinkMovementMethod.getInstance()

            text = spannable

            // Only the checked value goes to the view model. Whether the button is enabled comes
            // back through state.
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.dispatch(SetPasswordAction.TermsAndConditionsChange(isChecked))
            }
        }

        binding.edtPassword.doAfterTextChanged {
            // A null Editable is sent as an empty string, so the view model always receives a
            // non-null password.
            viewModel.dispatch(SetPasswordAction.PasswordInputAction(it?.toString().orEmpty()))
        }

        binding.btnContinue.setOnClickListener {
            viewModel.dispatch(SetPasswordAction.ContinueClick)
        }

        // Tapping the disabled button still lets the view model report what is missing
        binding.btnContinue.setOnDisableClickListener {
            viewModel.dispatch(SetPasswordAction.ContinueClick)
        }

        // Collection is cancelled when the view is destroyed, so effects never touch a stale
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when {
                    // Effects without data are compared by equality, while ShowApiError is matched
                    // with is because it carries errorResult.
                    effect == ShowRequirementsNotMet -> {
                        binding.ilPassword.shakeView()
                    }
                    effect == ShowTermsNotAgreed -> {
                        binding.cbTos.shakeView()
                    }
                    effect == PasswordSetSuccess -> {
                        // The keyboard is hidden first so it does not cover the success dialog.
                        binding.root.setKeyboardVisibility(requireActivity(), false)
                        AllDoneDialogFragment.AllDoneArgsBuilder(
                            requireContext(), "REQUEST_KEY_ACCOUNT_CREATED"
                        ).apply {
                            setTitleResId(R.string.registration_account_created_title)
                            setMessageResId(R.string.registration_account_created_subtitle)
                            // The animation resource goes straight into the builder's args bundle,
                            // which is then set as the dialog's arguments.
                            args.putInt("ARGS_ANIMATION_RES", R.raw.animation_successful_delivery)
                        }.run {
                            AllDoneDialogFragment().apply { arguments = args }
                        }.show(childFragmentManager, null)
                    }
                    effect is ShowApiError -> {
                        // The dialog is shown with the error request key, so its result returns to
                        // the listener registered at the top of this method.
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            "REQUEST_SET_PASSWORD_ERROR",
                            effect.errorResult,
                            screenName = ScreenName.RegistrationSetPasswordScreen,
                        ).show(childFragmentManager, null)
                    }
                    effect == OpenPrivacyPolicy -> {
                        AppUtils.openPdfUrl(
                            requireContext(),
                            getString(R.string.about_links_privacy_policy)
                        )
                    }
                    effect == OpenTermsAndConditions -> {
                        AppUtils.openPdfUrl(
                            requireContext(),
                            getString(R.string.about_links_terms_and_conditions)
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                // For example, a map of UPPERCASE=true, NUMBER=false, LENGTH=false gives the
                // uppercase row a check icon and highlight colour. The other two rows get a
                // placeholder icon and colour, the list stays visible, "strong password" stays
                // hidden and the button stays disabled.
                it.passwordRequirementsMap.forEach { requirementsViewMap[it.key]!!.apply {
                    if (it.value) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_check_regular_16, 0, 0, 0
                        )

                        setTextColor(this@SetPasswordFragment.resources.getColor(R.color.text_highlight, null))
                    } else {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_placeholder_16, 0, 0, 0
                        )

                        setTextColor(this@SetPasswordFragment.resources.getColor(R.color.text_placeholder, null))
                    }
                } }

                binding.passwordStrengthContainer.passwordRequirementsContainer.isVisible = !it.allRequirementsMet()
                binding.passwordStrengthContainer.tvStrongPassword.isVisible = it.allRequirementsMet()
                // The button is enabled only when the terms are agreed and every requirement is
                // met. Taps while it is disabled still reach the view model through the
                // disabled-click listener.
                binding.btnContinue.isEnabled = it.agreed && it.allRequirementsMet()
            }
        }

        // Registered on the same child fragment manager that shows AllDoneDialogFragment. Any
        // result from the success dialog navigates to the dashboard.
        AllDoneDialogFragment.setResultListener(childFragmentManager, viewLifecycleOwner) {
            findNavController().navigate(SetPasswordFragmentDirections.actionDashboard())
        }
    }
}
