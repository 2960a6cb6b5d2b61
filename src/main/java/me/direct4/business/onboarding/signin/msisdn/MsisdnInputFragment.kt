/*
 * Runs the phone-number sign-in screen. User input from the phone number view, the buttons and the
 * language and test-account controls becomes InputAction values sent to MsisdnInputViewModel. Two
 * collectors, started in onViewCreated, react to the view model. One turns each NavigationEvent
 * into navigation, a dialog, a bottom sheet or a toast. The other draws each MsisdnInputViewState
 * onto the continue button, the error text and the environment chips. The progress dialog field is
 * shared between these events: Retry opens it, and Back and the test-account picker close it.
 */
package me.direct4.business.onboarding.signin.msisdn

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.ScreenSource
import app.base.AppBuildConfig
import app.camera2.BindingRunnable
import app.extensions.applyDefaultButtonStyle
import app.util.requestFocusOn
import app.language.SupportedLanguage
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.ui.actions.AlertDialogFragment
import app.ui.options.ScreenName
import app.logging.AppLogger
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as FragmentBindingDelegate
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.ChipEnvironmentBinding
import app.ui.binding2.UrlInputBinding
import me.direct4.business.onboarding.databinding.FragmentMsisdnBinding
import onboarding.msisdn.flow.AlertBottomSheet
import onboarding.msisdn.flow.AppDescriptionBottomSheet
import onboarding.msisdn.flow.InputAction
import onboarding.msisdn.flow.MsisdnInputClickListener
import onboarding.msisdn.flow.MsisdnInputHiltFragmentBase
import onboarding.msisdn.flow.MsisdnInputViewState
import onboarding.msisdn.flow.NavigationEvent
import onboarding.msisdn.flow.NoOpDialogClickListener
import onboarding.msisdn.flow.PhoneNumberConfirmListener
import onboarding.msisdn.flow.TestAccountSelectListener
import java.util.Locale

@AndroidEntryPoint
class MsisdnInputFragment : MsisdnInputHiltFragmentBase(R.layout.fragment_msisdn), ScreenSource {

    @Inject
    lateinit var phoneNumberUtil: PhoneNumberUtil

    @Inject
    lateinit var buildConfig: AppBuildConfig

    /**
     * Only read when navigating to password input, where it is passed on as "prefilledPassword".
     * Nothing in this class assigns it, so it is null unless set from outside.
     */
    var prefilledPassword: String? = null

    val binding: FragmentMsisdnBinding by FragmentBindingDelegate(FragmentMsisdnBinding::class.java, this)

    /**
     * Set only by the Retry event. Back and ShowTestAccountsPicker call cancel through a null-safe
     * call, so they do nothing if no Retry came first.
     */
    private var progressDialog: ProgressDialog? = null

    val viewModel: MsisdnInputViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()
        val telephonyManager = ctx.getSystemService<TelephonyManager>()
        // getSystemService may return null, so the SIM and network country values can be logged as
        // "null" next to the default locale's country.
        AppLogger.log(
            "Countries: ${telephonyManager?.simCountryIso}, " +
                    "${telephonyManager?.networkCountryIso}, ${Locale.getDefault().country}"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.applyInsetter { type(statusBars = true) { padding() } }
        binding.scrollView.applyInsetter { type(ime = true, navigationBars = true) { padding() } }
        // The request key must match the one passed to AlertDialogFragment.newInstance for
        // ShowRequestErrorMessage, or the try-again result never reaches this listener. The
        // listener is bound to viewLifecycleOwner, so it goes away together with the view.
        AlertDialogFragment.setResultListener(
            "REQUEST_USER_INPUT_ERROR",
            childFragmentManager,
            viewLifecycleOwner
        ) { status, _ ->
            when (status) {
                AlertDialogFragment.AlertResult.NEGATIVE -> Unit
                AlertDialogFragment.AlertResult.POSITIVE -> Unit
                // Only try-again resubmits the number; every other result just closes the
                // dialog.
                AlertDialogFragment.AlertResult.TRY_AGAIN -> viewModel.submitAction(InputAction.Submit)
                AlertDialogFragment.AlertResult.CLOSE -> Unit
            }
        }

        binding.tvErrorMessage.inputField = binding.phoneNumberView.binding.edtPhoneNumber

        // The third argument is true only when storeType equals 2.
        binding.phoneNumberView.setup(
            phoneNumberUtil,
            childFragmentManager,
            buildConfig.storeType == 2
        )

        // Every validation result is forwarded with both the number and its flag. The view model
        // decides validity, and the flag comes back through stateFlow to enable the continue
        // button.
        binding.phoneNumberView.setOnValidListener { phoneNumber, isValid ->
            viewModel.submitAction(InputAction.PhoneNumberValidAction(phoneNumber, isValid))
        }

        binding.phoneNumberView.onCountryCodePickerOpened = {
            tracking.trackScreen(ScreenName.CountryCodePickerModalScreen)
        }

        // The keyboard's done action sends Refresh, not Submit. The lambda returns true to the
        // phone number view.
        binding.phoneNumberView.setOnDoneListener {
            viewModel.submitAction(InputAction.Refresh)
            true
        }

        // Matching ignores case. For example, a locale language "fr" picks the SupportedLanguage
        // whose code equals "fr" or "FR" if one exists; otherwise ENGLISH is shown.
        val phoneLanguageCode = Locale.getDefault().language
        val currentPhoneLanguage =
            SupportedLanguage.values().firstOrNull { it.code.equals(phoneLanguageCode, ignoreCase = true) }
                ?: SupportedLanguage.ENGLISH

        binding.languageName.setText(currentPhoneLanguage.localNameRes)
        binding.languageName.setOnClickListener(MsisdnInputClickListener(this, 0))

        binding.tvWhoCanUse.applyDefaultButtonStyle()
        binding.tvWhoCanUse.setOnClickListener {
            AppDescriptionBottomSheet().show(childFragmentManager, null)
        }

        binding.continueButton.setOnClickListener {
            viewModel.submitAction(InputAction.Submit)
        }

        // ViewStateCollector decides whether the button is enabled. A tap while it is disabled
        // still reaches the view model, but as Refresh instead of Submit.
        binding.continueButton.setOnDisableClickListener {
            viewModel.submitAction(InputAction.Refresh)
        }

        binding.btnTestAccount.setOnClickListener(MsisdnInputClickListener(this, 1))

        // Both flows are collected in the view lifecycle scope, so collection stops when the view
        // is destroyed and the collectors never touch the binding without a view. Separate
        // launches are needed because each collect suspends for as long as its flow runs.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(UiStateCollector(this@MsisdnInputFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect(ViewStateCollector(this@MsisdnInputFragment))
        }
    }

    /**
     * Fixed screen name reported through ScreenSource. It is the same value given to the error
     * dialog.
     */
    override val screen: ScreenName get() {
        return ScreenName.LogInScreen
    }

    /**
     * Each NavigationEvent kind is handled by its own branch. Any other event kind falls through
     * with no effect.
     */
    private class UiStateCollector(private val fragment: MsisdnInputFragment) :
        FlowCollector<NavigationEvent> {

        override suspend fun emit(value: NavigationEvent) {
            if (value is NavigationEvent.NavigateToOtpInput) {
                // Start listening for the verification SMS before opening the OTP screen
                SmsRetriever.getClient(fragment.requireContext()).startSmsRetriever()
                fragment.findNavController()
                    .navigate(R.id.actionOtpInput, bundleOf("msisdn" to value.msisdn))
            } else if (value is NavigationEvent.NavigateToPasswordInput) {
                // The password screen gets the number and prefilledPassword, which may be null.
                fragment.findNavController().navigate(R.id.actionPasswordInput, bundleOf(
                    "msisdn" to value.msisdn,
                    "prefilledPassword" to fragment.prefilledPassword))
            } else if (value is NavigationEvent.ShowAccountNotFound) {
                val title = fragment.getString(R.string.general_error_title)
                val description = fragment.getString(R.string.sign_in_unknown_user_error_description)
                val animationRes: Int? = R.raw.animation_unsuccess
                val sheet = AlertBottomSheet()
                // The sheet gets the title, the description, no image and the failure animation
                // under the keys AlertBottomSheet reads.
                val args = bundleOf(
                    "STRING_TITLE" to title,
                    "STRING_DESCRIPTION" to description,
                    "ARGS_IMAGE_RES_ID" to null,
                    "ARGS_ANIMATION_RES" to animationRes
                )
                if (animationRes != null) {
                    args.putInt("ARGS_ANIMATION_RES", animationRes)
                }
                sheet.arguments = args
                sheet.show(fragment.childFragmentManager, null)
            } else if (value == NavigationEvent.Finish) {
                // Finish shows the invalid-number error and moves focus to the phone field. The
                // BindingRunnable is posted to the scroll view's queue, so it runs after the error
                // text change has been handled.
                fragment.binding.tvErrorMessage.showErrorRes(R.string.general_error_number_not_valid)
                fragment.binding.phoneNumberView.requestFocusOn()
                fragment.binding.scrollView.post(BindingRunnable(fragment.binding.tvErrorMessage, fragment.binding.scrollView))
            } else if (value == NavigationEvent.Back) {
                // Back closes any loading dialog from Retry and reports the failed test-account
                // load.
                fragment.progressDialog?.cancel()
                val ctx = fragment.requireContext()
                Toast
                    .makeText(ctx, "Failed loading test accounts.", Toast.LENGTH_LONG)
                    .apply {
                        // From Android R on, a text toast's view is not available, so the tint is
                        // applied only on older versions.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            view!!.background.setTint(ctx.getColor(R.color.interactive_toast_bg))
                        }
                    }.show()
            } else if (value == NavigationEvent.Retry) {
                // Opens an indeterminate dialog with an empty title. It is stored so that Back or
                // ShowTestAccountsPicker can cancel it later.
                fragment.progressDialog = ProgressDialog.show(fragment.requireContext(), "", "Loading. Please wait...", true)
            } else if (value is NavigationEvent.ShowTestAccountsPicker) {
                fragment.progressDialog?.cancel()
                // Each account is listed as "name (phoneNumber)", for example "QA (+4912)". The
                // same list goes to TestAccountSelectListener, and map keeps the order, so a
                // tapped position matches its account.
                val names = value.testAccounts
                AlertDialog.Builder(fragment.requireContext())
                    .apply {
                        setTitle("Choose a test account")
                        setItems(
                            names
                                .map { "${it.name} (${it.phoneNumber})" }
                                .toTypedArray(),
                            TestAccountSelectListener(fragment, names)
                        )
                    }.create().show()
            } else if (value is NavigationEvent.ShowRequestErrorMessage) {
                // Uses the request key registered in onViewCreated, so choosing try again in this
                // dialog resubmits the number.
                AlertDialogFragment.newInstance(
                    fragment.requireContext(),
                    "REQUEST_USER_INPUT_ERROR",
                    errorResult = value.errorResult, screenName = ScreenName.LogInScreen
                ).show(fragment.childFragmentManager, null)
            } else if (value is NavigationEvent.ShowCustomUrlInput) {
                // The first component of the event is the current URL, which is shown in the edit
                // field so the user can change it.
                val (url) = value
                val binding =
                    UrlInputBinding.bind(fragment.layoutInflater.inflate(R.layout.dialog_custom_url_input, null, false))
                binding.urlEditText.setText(url)
                AlertDialog.Builder(fragment.requireContext())
                    .apply {
                        setView(binding.root)
                        setTitle("Change custom URL")
                        // The OK handler is given the whole dialog binding, not the text. Cancel
                        // uses NoOpDialogClickListener, and the dialog closes on either button.
                        setPositiveButton(
                            android.R.string.ok,
                            PhoneNumberConfirmListener(fragment, binding)
                        )
                        setNegativeButton(
                            android.R.string.cancel,
                            NoOpDialogClickListener()
                        )
                    }
                    .create().show()
            }
        }
    }

    private class ViewStateCollector(private val fragment: MsisdnInputFragment) :
        FlowCollector<MsisdnInputViewState> {

        override suspend fun emit(value: MsisdnInputViewState) {
            // Enabled only when the state is valid and not loading. For example, isValid true with
            // isLoading true leaves the button disabled.
            fragment.binding.continueButton.isEnabled = value.isValid && !value.isLoading
            // A valid state hides the error, but an invalid one does not show it. The error
            // appears only through the Finish event.
            if (value.isValid) {
                fragment.binding.tvErrorMessage.hideError()
            }

            fragment.binding.scrollEnvironmentsChips.isVisible = value.showEnvironmentPicker
            fragment.binding.btnTestAccount.isVisible = value.showTestAccountPicker
            if (value.showEnvironmentPicker) {
                // Every state with the picker visible rebuilds all chips, so the old ones are
                // removed first to avoid duplicates. When the picker is hidden, the existing chips
                // are only hidden, not removed.
                fragment.binding.environmentChips.removeAllViews()
                for (environment in value.allEnvironments) {
                    val binding =
                        ChipEnvironmentBinding.bind(fragment.layoutInflater.inflate(R.layout.chip_environment, null, false))
                    binding.root.apply {
                        text = environment.name
                        setOnClickListener {
                            // The click sends the environment object itself, so the view model
                            // receives the full entry, not just its name.
                            fragment.viewModel
                                .submitAction(InputAction.RemoteEnvironmentSelected(environment))
                        }
                        // The chip of the environment in use is checked: a chip stands for its kind,
                        // so the CUSTOM one for whichever URL was typed in.
                        isChecked = environment.name == value.selectedEnvironment.name
                        // Inside apply, this is the chip root, so the chip itself is added to the
                        // group.
                        fragment.binding.environmentChips.addView(this)
                    }
                }
            }
        }
    }
}
