/*
 * Shows the change-name screen, where the two text fields push each edit into
 * UserProfileChangeNameViewModel as actions. Two coroutines tied to the view lifecycle read back
 * its events and state. The fields are filled from the view model's stored names after the text
 * listeners are attached, so those initial setText calls also go through as change actions. A save
 * error opens an alert dialog whose negative answer is sent back as DismissAction, and a saved
 * event closes the screen through back navigation.
 */
package me.direct4.business.dashboard.profile.name

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentUserProfileNameBinding
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.AlertDialogFragment
import kotlinx.coroutines.launch
import me.direct4.business.R
import app.profile.name.NameChangeAction
import app.profile.name.NameSavedEvent
import app.hilt.base2.BaseToolbarFragment
import app.profile.name.SaveErrorEvent
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate as FragmentViewBindingProperty

class UserProfileChangeNameFragment : BaseToolbarFragment(R.layout.fragment_user_profile_name), ScreenSource {

    private val binding by FragmentViewBindingProperty(FragmentUserProfileNameBinding::class.java, this)

    private val viewModel: UserProfileChangeNameViewModel by viewModels()

    override val screen: ScreenName
        get() = ScreenName.UserProfileNameScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar takes the status-bar height as padding, and the save button takes the
        // keyboard and navigation-bar height as margin, so the button stays above the keyboard.
        binding.appBarLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.btnSave.applyInsetter {
            type(ime = true, navigationBars = true) {
                margin()
            }
        }

        setupToolbar(binding.toolbar)

        binding.edtFirstName.addTextChangedListener(afterTextChanged = { s ->
            viewModel.submitAction(NameChangeAction.ChangeFirstNameAction(s?.toString() ?: ""))
        })

        binding.edtLastName.addTextChangedListener(afterTextChanged = { s ->
            viewModel.submitAction(NameChangeAction.ChangeLastNameAction(s?.toString() ?: ""))
        })

        // The save button sends ResetAction, which the view model turns into a launched
        // requestSaveChanges call.
        binding.btnSave.setOnClickListener {
            viewModel.submitAction(NameChangeAction.ResetAction)
        }

        // This request key must match the one passed to newInstance below, or the dialog's result
        // never reaches this listener. Only NEGATIVE is acted on.
        AlertDialogFragment.setResultListener("REQUEST_CHANGE_NAME_ERROR", childFragmentManager, viewLifecycleOwner) { result, _ ->
            when (result) {
                AlertDialogFragment.AlertResult.NEGATIVE -> viewModel.submitAction(NameChangeAction.DismissAction)
                else -> {}
            }
        }

        binding.edtFirstName.setText(viewModel.stateFlow.value.originalFirstName)
        binding.edtLastName.setText(viewModel.stateFlow.value.originalLastName)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is SaveErrorEvent -> AlertDialogFragment.newInstance(
                        requireContext(),
                        "REQUEST_CHANGE_NAME_ERROR",
                        it.errorResult
                    ).show(childFragmentManager, null)
                    NameSavedEvent -> {
                        // activity can be null once the fragment is detached, and in that case
                        // nothing happens.
                        activity?.onBackPressed()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // Saving is only possible once one of the names differs from the stored one
                binding.btnSave.isEnabled =
                    it.originalFirstName != it.newFirstName || it.originalLastName != it.newLastName
            }
        }
    }
}
