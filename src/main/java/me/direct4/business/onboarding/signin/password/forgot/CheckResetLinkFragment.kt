/*
 * Shows the screen that follows a password reset request, telling the user to check email or SMS
 * according to the byEmail navigation argument. One sentence contains a tappable part that sends
 * the reset request again through PasswordInputViewModel. The continue button leaves the screen by
 * popping the back stack. The span has to be built before it is assigned to resendText.
 */
package me.direct4.business.onboarding.signin.password.forgot

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.ScreenSource
import app.hilt.base2.BaseToolbarFragment
import app.password.base.InputAction
import app.text.TextHighlighter
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.FragmentCheckResetLinkBinding
import me.direct4.business.onboarding.signin.password.PasswordInputViewModel
import onboarding.CheckResetLinkFragmentArgs

class CheckResetLinkFragment : BaseToolbarFragment(R.layout.fragment_check_reset_link),
    ScreenSource {

    private val binding by ViewBindingDelegate(FragmentCheckResetLinkBinding::class.java, this)
    /**
     * Scoped to this fragment by viewModels(), so resend actions go to an instance this screen
     * owns rather than one shared with the previous screen.
     */
    private val viewModel: PasswordInputViewModel by viewModels()
    private val args by navArgs<CheckResetLinkFragmentArgs>()

    override val screen: ScreenName
        get() = ScreenName.CheckPasswordResetLinkScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the navigation bar inset so the bottom content is not drawn under the
        // system bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        // byEmail true selects the email wording; false selects the SMS wording.
        binding.titleText.text =
                if (args.byEmail) {
                    getString(R.string.reset_password_method_check_email)
                } else {
                    getString(R.string.reset_password_method_check_sms)
                }

        val whole =
                getString(R.string.reset_password_method_did_not_get_part1)
        val part = getString(R.string.reset_password_method_did_not_get_part2)

        // Position of the clickable part inside the whole sentence
        val range = TextHighlighter.findRange(whole, part)
        val spannable = SpannableString(whole)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Resend goes through the same channel the user picked; this screen stays, so the
                // check screen is not opened again.
                viewModel.submitAction(
                        InputAction.ResetPassword(
                                byEmail = args.byEmail,
                                openCheck = false
                        )
                )
            }
        }
        // The !! throws if part2 does not occur in part1, so every translation of part1 must
        // contain part2's exact text.
        spannable.setSpan(clickableSpan, range!!.first, range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView ignores taps on a ClickableSpan, so onClick
        // would never run.
        binding.resendText.movementMethod = LinkMovementMethod.getInstance()
        binding.resendText.text = spannable

        binding.continueButton.setOnClickListener {
            // Goes back to the previous destination instead of moving forward in the flow.
            findNavController().popBackStack()
        }
    }
}
