/*
 * Lets the user change the account email: text watchers send every edit of the email and password
 * fields to the view model as actions, and the save button submits. Two coroutines tied to the
 * view lifecycle then collect the view model's output. One-shot events drive outcomes such as the
 * error text, the success snackbar and shakes. Every state emission recomputes which controls are
 * enabled and shown. Only events set the error label's visibility, but the state collector reads
 * it, so the two paths share that view state.
 */
package me.direct4.business.dashboard.profile.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import dev.chrisbanes.insetter.applyInsetter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import me.direct4.business.R
import app.binding.FragmentUserProfileEmailBinding
import app.profile.email.ChangeEmail
import app.profile.email.ProfileEditAction
import app.hilt.base2.BaseToolbarFragment
import app.profile.email.Reset
import app.profile.email.SaveFailed
import util.dpToPx
import extensions.shake
import app.util.setKeyboardVisibility
import extensions.setSnackBarIcon
import app.ui.actions.getErrorMessage
import app.analytics.Event
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate

class UserProfileChangeEmailFragment :
  BaseToolbarFragment(
    contentLayoutId = R.layout.fragment_user_profile_email), ScreenSource {
  val binding: FragmentUserProfileEmailBinding by ViewBindingDelegate(
    FragmentUserProfileEmailBinding::class.java, this)

  val viewModel: UserProfileChangeEmailViewModel by viewModels()

  override val screen: ScreenName get() = ScreenName.UserProfileEmailScreen

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.appBarLayout.applyInsetter { type(statusBars = true) { padding() } }
    // The save button gets margin for the keyboard and navigation bar, so it stays above an open
    // keyboard.
    binding.btnSave.applyInsetter {
      type(ime = true, navigationBars = true) { margin() } }
    setupToolbar(binding.toolbar)

    binding.edtEmail.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        viewModel.submitAction(ProfileEditAction.ChangedEmail(s?.toString() ?: ""))
      }
    })
    binding.edtPassword.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        viewModel.submitAction(ProfileEditAction.ChangedPassword(s?.toString() ?: ""))
      }
    })
    // This runs after the watchers are attached, so the original email is also sent to the view
    // model as a ChangedEmail action.
    binding.edtEmail.setText(viewModel.stateFlow.value.originalEmail)
    binding.btnSave.setOnClickListener { viewModel.submitAction(ProfileEditAction.Submit) }
    // Tapping the save button while it is disabled shakes the password field instead.
    binding.btnSave.setOnDisableClickListener { shake(binding.ilPassword) }
    // This collects in the view lifecycle scope, so collection is cancelled together with the view
    // and its binding.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.events.collect {
        if (it is SaveFailed) {
          binding.infoContainer.tvInfoPassword.isVisible = false
          binding.infoContainer.tvInfoError.isVisible = true
          binding.infoContainer.tvInfoCheckInbox.isVisible = false
          binding.infoContainer.tvInfoError.text =
            it.result.getErrorMessage(requireContext())
        } else if (it is ChangeEmail) {
          binding.ilPassword.isVisible = false
          binding.btnSave.isVisible = false
          binding.infoContainer.tvInfoPassword.isVisible = false
          binding.infoContainer.tvInfoError.isVisible = false
          binding.infoContainer.tvInfoCheckInbox.isVisible = true
          // These setText calls fire the watchers too, sending ChangedEmail with the original
          // email and ChangedPassword with an empty string.
          binding.edtEmail.setText(it.originalEmail)
          binding.edtPassword.setText(null)
          binding.edtEmail.clearFocus()
          binding.edtPassword.clearFocus()
          binding.edtEmail.setKeyboardVisibility(requireActivity(), false)
          // The placeholder :newEmail[Text] is replaced, ignoring case, with the requested
          // address.
          Snackbar.make(binding.root,
              resources.getString(R.string.dashboard_profile_email_change_request_snackbar)
                .replace(":newEmail[Text]", it.newEmail, true),
              Snackbar.LENGTH_LONG).apply {
            setSnackBarIcon(
              ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_email_fill_24)!!,
              ContextCompat.getColor(requireContext(), R.color.icon_default), dpToPx(8))
          }
            .show()
          tracking.track(Event.ChangedUserEmailEvent)
        } else if (it == Reset) shake(binding.ilPassword)
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.stateFlow.collect {
        // Save is enabled only when an email change can be submitted, every password requirement
        // holds and nothing is loading; an empty requirements map counts as all met.
        binding.btnSave.isEnabled =
          it.canSubmitEmailChange() && it.passwordRequirementsMap.values.all { it } &&
            !it.loading
        binding.ilPassword.isVisible = it.canSubmitEmailChange()
        binding.btnSave.isVisible = it.canSubmitEmailChange()
        // The password hint gives way to an error shown by a SaveFailed event, and it stays hidden
        // until a ChangeEmail event hides that error.
        binding.infoContainer.tvInfoPassword.isVisible =
          it.canSubmitEmailChange() && !binding.infoContainer.tvInfoError.isVisible
        // The inbox hint stays for three days after an unconfirmed change request.
        binding.infoContainer.tvInfoCheckInbox.isVisible =
          it.originalEmail == it.newEmail &&
            (it.emailChangedDate?.let { date ->
              date + TimeUnit.DAYS.toMillis(3) > System.currentTimeMillis()
            } ?: false)
        // The hint text puts pendingEmailChange, not newEmail, in place of the placeholder.
        binding.infoContainer.tvInfoCheckInbox.text =
          resources.getString(R.string.dashboard_profile_email_change_request)
            .replace(":newEmail[Text]", it.pendingEmailChange, true)
      }
    }
  }
}
