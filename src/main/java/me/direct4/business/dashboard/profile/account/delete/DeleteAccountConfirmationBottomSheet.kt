/*
 * Confirms account deletion by password inside a bottom sheet driven by
 * DeleteAccountConfirmationViewModel. Keystrokes and taps go in as DeleteAccountAction values, and
 * two flows come back: stateFlow sets whether the field and button are enabled, and events drives
 * the error messages and the success dialog. On success, AllDoneDialogFragment is shown in the
 * child fragment manager, and the result listener registered on that same manager calls logOut on
 * the main activity.
 */
package me.direct4.business.dashboard.profile.account.delete

import account.delete.DeleteAccountAction
import account.delete.DeleteFailed
import account.delete.DeleteSucceeded
import account.delete.NavigateBack
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.hilt.base2.BaseBottomSheetFragment
import app.ui.actions.AllDoneDialogFragment
import app.ui.actions.getErrorMessage
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import extensions.highlightError
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.SheetDeleteAccountBinding

class DeleteAccountConfirmationBottomSheet : BaseBottomSheetFragment(), ScreenSource {

    private var binding by autoCleared<SheetDeleteAccountBinding>()
    override val screen: ScreenName
        get() = ScreenName.UserProfileDeleteAccountModalScreen

    private val viewModel: DeleteAccountConfirmationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SheetDeleteAccountBinding.bind(inflater.inflate(R.layout.sheet_delete_account, container, false))
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // A normal click and a click while the button is disabled both send ConfirmAction, so the
        // view model decides on every tap whether to delete or to report a missing password.
        binding.positiveButton.setOnClickListener {
            viewModel.submitAction(DeleteAccountAction.ConfirmAction)
        }
        binding.positiveButton.setOnDisableClickListener {
            viewModel.submitAction(DeleteAccountAction.ConfirmAction)
        }
        binding.edtPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                // Every edit clears the shown error first and then forwards the text; a null
                // Editable is sent as an empty string.
                override fun afterTextChanged(s: Editable?) {
                    binding.errorMessageView.hideError()
                    viewModel.submitAction(DeleteAccountAction.PasswordInput(s?.toString() ?: ""))
                }
            },
        )
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // is launched again by the next onViewCreated; binding is only touched while a view
        // exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    // NavigateBack is handled as the empty-password case: the required-field
                    // message is shown and the password input layout is highlighted.
                    NavigateBack -> {
                        binding.errorMessageView.showErrorRes(R.string.general_required_field_error_msg)
                        binding.ilPassword.highlightError()
                    }

                    is DeleteFailed -> {
                        // The failure's error is turned into text with the current context and
                        // shown in the error view.
                        binding.errorMessageView.showErrorMessage(
                            it.error.getErrorMessage(
                                requireContext(),
                            ),
                        )
                        binding.ilPassword.highlightError()
                    }

                    DeleteSucceeded -> {
                        // The success dialog gets its title, message and animation resource
                        // through the builder's bundle and is shown in the child fragment manager,
                        // so the listener registered below receives its result.
                        val builder = AllDoneDialogFragment.AllDoneArgsBuilder(
                            requireContext(),
                            "REQUEST_KEY_DELETED_CONFIRMATION",
                        )
                        builder.setTitleResId(R.string.dashboard_profile_delete_account_subtitle_success_title)
                        builder.setMessageResId(R.string.dashboard_profile_delete_account_subtitle_success_message)
                        builder.bundle.putInt("ARGS_ANIMATION_RES", R.raw.animation_delete_success)
                        AllDoneDialogFragment().apply {
                            arguments = builder.bundle
                        }.show(childFragmentManager, null)
                    }

                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // The field follows isEnabled and the button follows canSubmit, re-applied on
                // every state emission.
                binding.edtPassword.isEnabled = it.isEnabled
                binding.positiveButton.isEnabled = it.canSubmit
            }
        }
        // This is registered on the same child fragment manager the success dialog is shown in;
        // its result logs the user out.
        AllDoneDialogFragment.setResultListener(childFragmentManager, viewLifecycleOwner) {
            getMainActivity().logOut()
        }
    }
}
