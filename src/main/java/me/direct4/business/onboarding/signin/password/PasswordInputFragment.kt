/*
 * Shows the password entry screen, turns user input into InputAction calls on
 * PasswordInputViewModel, and renders what comes back. onViewCreated sets up the insets, the
 * error-dialog result, the text watcher, the forgot-password sheet and the continue button. It
 * then starts two collectors tied to the view lifecycle. PasswordCheckObserver enables the button
 * from state, and PasswordEffectCollector handles the one-off effects (navigation, inline errors,
 * dialogs). Both nested collectors reach the view binding through the fragment they hold.
 */
package me.direct4.business.onboarding.signin.password

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dev.chrisbanes.insetter.applyInsetter
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction
import me.direct4.business.onboarding.databinding.FragmentPasswordInputBinding
import app.ui.actions.AlertDialogFragment
import app.ui.actions.getErrorMessage
import app.analytics.ScreenSource
import extensions.highlightError
import extensions.underline
import app.password.base.Effect
import app.password.base.InputAction
import app.password.base.NavigateBack
import app.password.base.Continue
import app.password.base.PasswordFragmentBase
import app.password.base.PasswordInputFragmentArgs
import app.password.base.PasswordInputViewState
import app.password.base.ResetMethodSelected
import app.password.base.ShowCheckResetLink
import app.password.base.ShowErrorOnPassword
import app.password.base.ShowLoginError
import app.ui.options.ScreenName
import app.util.setKeyboardVisibility
import onboarding.PasswordResetMethodFragment
import ui.binding2.FragmentViewBindingDelegate

class PasswordInputFragment : PasswordFragmentBase(R.layout.fragment_password_input), ScreenSource {

  override val screen = ScreenName.EnterPasswordScreen

  /**
   * The navigation arguments supply prefilledPassword and msisdn.
   */
  private val args: PasswordInputFragmentArgs by navArgs()

  val viewModel: PasswordInputViewModel by viewModels()
  private val binding: FragmentPasswordInputBinding by FragmentViewBindingDelegate(FragmentPasswordInputBinding::class.java, this)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // The status-bar inset pads the toolbar, and the scroll view takes the keyboard and
    // navigation-bar insets, so its content is padded clear of the keyboard.
    binding.toolbar.applyInsetter {
      type(statusBars = true) {
        padding()
      }
    }

    binding.scrollView.applyInsetter {
      type(ime = true, navigationBars = true) {
        padding()
      }
    }
    setupToolbar(binding.toolbar)

    // This request key matches the dialog opened for ShowLoginError. Only TRY_AGAIN sends an
    // action (Back); any other result is dropped.
    AlertDialogFragment.setResultListener(
            "REQUEST_PASSWORD_INPUT_ERROR",
            childFragmentManager,
            viewLifecycleOwner
    ){result, requestBundle ->
      when (result) {
                AlertDialogFragment.AlertResult.TRY_AGAIN -> viewModel.submitAction(InputAction.Back)
                else -> Unit
            }
    }

    binding.edtPassword.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Every change, including the prefill below, sends the full text; a null Editable
            // becomes an empty string.
            viewModel.submitAction(InputAction.PasswordInput(s?.toString().orEmpty()))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })

    // The watcher is added first, so the prefilled password reaches the view model as a
    // PasswordInput action.
    binding.edtPassword.setText(args.prefilledPassword)

    binding.tvForgotPassword.underline()
    binding.tvForgotPassword.setOnClickListener {
        // The keyboard is hidden before the reset-method sheet opens; the method picked there comes
        // back under this key and becomes a ResetPassword action.
        binding.root.setKeyboardVisibility(requireActivity(), false)
        // The listener is set again on each tap, replacing the earlier one for the same key on
        // this fragment manager.
        childFragmentManager.setFragmentResultListener("PASSWORD_RESET_METHOD_BOTTOM_SHEET_RESULT_REQUEST_KEY", viewLifecycleOwner) { _, result ->
            ResetMethodSelected(this)(result.getSerializable("RESET_METHOD") as PasswordResetMethodFragment.ResetMethod)
        }
        // The sheet gets the msisdn under ARGS_MSISDN.
        PasswordResetMethodFragment().apply { arguments = bundleOf("ARGS_MSISDN" to args.msisdn) }.show(childFragmentManager, null)
    }

    // The keyboard is shown only if the field took focus. post runs it after the view has been
    // laid out.
    if (binding.edtPassword.requestFocus()) {
        binding.edtPassword.post { binding.edtPassword.setKeyboardVisibility(requireActivity(), true) }
    }

    binding.continueButton.setOnClickListener {
      viewModel.submitAction(InputAction.Continue)
    }
    // A tap on the disabled button also sends Continue, so the view model handles the tap whether
    // or not the button is enabled.
    binding.continueButton.setOnDisableClickListener {
      viewModel.submitAction(InputAction.Continue)
    }

    // Both collectors run in the view lifecycle scope and are cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.events.collect(PasswordEffectCollector(this@PasswordInputFragment))
    }
    viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(PasswordCheckObserver(this@PasswordInputFragment))
    }
  }

    class PasswordCheckObserver(
        private val fragment: PasswordInputFragment,
    ): FlowCollector<PasswordInputViewState> {

        override suspend fun emit(value: PasswordInputViewState) {
            // For example, a password of "abc" with processing true disables the button. An empty
            // password also disables it.
            fragment.binding.continueButton.isEnabled = value.password.isNotEmpty() && !value.processing
        }

    }

    class PasswordEffectCollector(
        private val fragment: PasswordInputFragment,

        ): FlowCollector<Effect> {

        override suspend fun emit(value: Effect) {
            when (value) {
                Continue -> {
                    // Dashboard arguments carry no snackbar action
                    val bundle = Bundle()
                    // The put method is picked by checking at runtime which interface
                    // DashboardSnackbarAction implements. If it implements neither, the key is
                    // left out of the bundle.
                    if (Parcelable::class.java.isAssignableFrom(DashboardSnackbarAction::class.java)) {
                        bundle.putParcelable("snackBarAction", null)
                    } else if (Serializable::class.java.isAssignableFrom(DashboardSnackbarAction::class.java)) {
                        bundle.putSerializable("snackBarAction", null)
                    }
                    fragment.findNavController().navigate(R.id.actionDashboard, bundle)
                }
                is ShowCheckResetLink -> {
                    val args = Bundle()
                    // The check-reset-link destination receives the number and whether the link
                    // was sent by email.
                    args.putString("msisdn", value.msisdn)
                    args.putBoolean("byEmail", value.byEmail)
                    fragment.findNavController().navigate(R.id.actionCheckResetLink, args)
                }
                is ShowErrorOnPassword -> {
                    // The error text is resolved with the fragment's context, and the field is
                    // marked as well.
                    fragment.binding.errorMessage.showErrorMessage(value.errorResult.getErrorMessage(fragment.requireContext()))
                    fragment.binding.ilPassword.highlightError()
                }
                is ShowLoginError -> {
                    AlertDialogFragment.newInstance(
                            fragment.requireContext(),
                            requestKey = "REQUEST_PASSWORD_INPUT_ERROR",
                            errorResult = value.errorResult,
                            screenName = ScreenName.EnterPasswordScreen
                    ).show(fragment.childFragmentManager, null)
                }
                NavigateBack -> {
                    // NavigateBack only marks the password field; it does not navigate.
                    fragment.binding.ilPassword.highlightError()
                }
            }
        }
    }
}
