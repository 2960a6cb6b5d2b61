/*
 * Builds the first step of a parcel-creation form, with a drop-off tab, delivery content, sender
 * name and recipient phone number. Every user edit is sent as a ParcelAction to a view model owned
 * by the parent fragment. The view model's stepOne state comes back through several collectors
 * tied to the view lifecycle. Those collectors keep the fields, the Continue button and the
 * loading icon in step with it, and one-off events show an error under the relevant field. Layout,
 * collectors and listeners are all set up in onViewCreated.
 */
package obvaZa.stepOne

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.analytics.ScreenSource
import app.base.AppBuildConfig
import app.model.ValidationType
import com.google.i18n.phonenumbers.PhoneNumberUtil as PhoneNumberHelper
import app.ui.actions.getErrorMessage
import app.ui.input.LoadingDrawable
import app.ui.options.ScreenName
import app.util.requestFocusOn
import app.util.scrollToView
import app.util.setKeyboardVisibility
import app.util3.AppUtils
import me.direct4.business.R
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel
import me.direct4.business.parcel.databinding.FragmentObvaZaStepOneBinding
import ui.binding2.FragmentViewBindingDelegate

class ObvaZaStepOneFragment :
    TypedParcelFragment(R.layout.fragment_add_new_parcel_step_one, 0),
    ScreenSource {

    override val screen: ScreenName
        get() = ScreenName.ObvaZaStepOneScreen

    /**
     * Created in onViewCreated before any collector is launched, so the loading collector always
     * finds it set.
     */
    lateinit var textInputProgressDrawable: LoadingDrawable

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses, so it does not stay open over the
        // next screen.
        binding.root.setKeyboardVisibility(requireActivity(), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the keyboard inset so the inputs stay above the keyboard when it opens.
        binding.root.applyInsetter {
            type(ime = true) {
                padding(bottom = true)
            }
        }

        textInputProgressDrawable = LoadingDrawable(requireContext())

        binding.typeSelector.apply {
            setSelectedTabIndicator(R.drawable.bg_switch_tab_indicator)
        }

        // The container is padded separately for the navigation bar, apart from the keyboard
        // padding on the root.
        binding.container.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }

        binding.typeSelector.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The second tab selects drop-off
                val isDropOff = tab != null && tab.position == 1
                // A null tab or any index other than 1 reports false, so positions 0 and 2 both
                // mean not drop-off.
                viewModel.submitAction(ParcelAction.DropOffChangedAction(isDropOff))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        binding.edtDeliveryContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                // Every edit is submitted, empty text included, so the view model always holds the
                // current field text.
                viewModel.submitAction(ParcelAction.DeliveryContentChangedAction(query))
                // An error is cleared only once the text is not blank, and deleting the text does
                // not bring the error back by itself.
                if (!s?.toString().isNullOrBlank()) {
                    binding.tvDeliveryContentErrorMsg.hideError()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.tvDeliveryContentErrorMsg.inputField = binding.edtDeliveryContent

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(ObvaZaViewState::stepOne)
                .map { it.parcelSender }
                .distinctUntilChanged()
                .collect { sender ->
                    if (sender != binding.edtSenderName.text.toString()) {
                        binding.edtSenderName.setText(sender)
                    }
                }
        }

        binding.edtSenderName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val sender = s?.toString().orEmpty()
                // Like the content field, every change is forwarded, including an empty string.
                viewModel.submitAction(ParcelAction.ParcelSenderChangedAction(sender))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.tvRecipientErrorMsg.inputField = binding.phoneNumberView.binding.edtPhoneNumber
        binding.phoneNumberView.apply {
            // Opening the country picker is tracked as its own screen.
            onCountryCodePickerOpened = { tracking.trackScreen(ScreenName.CountryCodePickerModalScreen) }
            // The keyboard's done key submits the same ContinueClicked action as the button.
            setOnDoneListener {
                viewModel.submitAction(ParcelAction.ContinueClicked)
                true
            }
        }
        // The last argument is true only when storeType equals 2.
        binding.phoneNumberView.setup(phoneNumberInstance, childFragmentManager, appBuildConfig.storeType == 2)

        // Each callback sends the normalized number, the view's current region and the validity
        // flag. A valid number hides the error, but an invalid one does not show it here.
        binding.phoneNumberView.setOnValidListener { phoneNumber: String, isValid: Boolean ->
            viewModel.submitAction(
                ParcelAction.RecipientMsisdnChangedAction(
                    AppUtils.normalizePhoneNumber(phoneNumber),
                    binding.phoneNumberView.currentRegionCode,
                    isValid
                )
            )
            if (isValid) binding.tvRecipientErrorMsg.hideError()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(ObvaZaViewState::stepOne)
                .map { it.recipientMsisdn }
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .collect { msisdn -> binding.phoneNumberView.setMsisdn(msisdn) }
        }

        // Only on a fresh start: stored content is restored into the field, and otherwise the
        // empty field gets focus and the keyboard. After recreation from saved state neither
        // happens.
        if (savedInstanceState == null && viewModel.stateFlow.value.stepOne.deliveryContent != "") {
            binding.edtDeliveryContent.setText(viewModel.stateFlow.value.stepOne.deliveryContent)
        } else if (savedInstanceState == null) {
            binding.edtDeliveryContent.apply {
                // Posting defers the focus request until the view has been attached and laid out.
                post { requestFocus() }
                setKeyboardVisibility(requireActivity(), true)
            }
        }

        binding.btnContinue.setOnClickListener {
            viewModel.submitAction(ParcelAction.ContinueClicked)
        }
        // Tapping the disabled button shows both field errors at once, whichever field is actually
        // at fault.
        binding.btnContinue.setOnDisableClickListener {
            binding.tvDeliveryContentErrorMsg.showErrorRes(R.string.general_required_field_error_msg)
            binding.tvRecipientErrorMsg.showErrorRes(R.string.general_error_number_not_valid)
        }
        // Show validation and request errors
        viewLifecycleOwner.lifecycleScope.launch {
            // Each handled event shows its message, scrolls it into view and focuses the matching
            // input. Any other event is ignored.
            viewModel.events.collect { state ->
                when (state) {
                    Dismiss -> {
                        binding.tvDeliveryContentErrorMsg.showErrorRes(R.string.general_required_field_error_msg)
                        binding.tvDeliveryContentErrorMsg.scrollToView(binding.root)
                        binding.ilDeliveryContent.requestFocusOn()
                    }

                    SubmitFailureEvent -> {
                        binding.tvRecipientErrorMsg.showErrorRes(R.string.general_error_number_not_valid)
                        binding.tvRecipientErrorMsg.scrollToView(binding.root)
                        binding.phoneNumberView.requestFocusOn()
                    }

                    is ShowParcelInfoRequestError -> {
                        binding.tvDeliveryContentErrorMsg.showErrorMessage(state.errorResult.getErrorMessage(requireContext()))
                        binding.tvDeliveryContentErrorMsg.scrollToView(binding.root)
                        binding.ilDeliveryContent.requestFocusOn()
                    }

                    is TrackingNumValidationError -> {
                        // Maps each of the four validation errors to its own message string.
                        val resId = when (state.error) {
                            TrackingNumValidationError.ValidationError.ERROR_TOO_SHORT -> R.string.tracking_num_validation_error_too_short
                            TrackingNumValidationError.ValidationError.ERROR_TOO_LONG -> R.string.tracking_num_validation_error_too_long
                            TrackingNumValidationError.ValidationError.ERROR_NUMERIC_CHARS_ONLY -> R.string.tracking_num_validation_error_numeric_chars_only
                            TrackingNumValidationError.ValidationError.ERROR_ALPHA_NUMERIC_CHARS_ONLY -> R.string.tracking_num_validation_error_alphanumeric_chars_only
                        }
                        binding.tvDeliveryContentErrorMsg.showErrorRes(resId)
                        binding.tvDeliveryContentErrorMsg.scrollToView(binding.root)
                        binding.ilDeliveryContent.requestFocusOn()
                    }

                    NoParcelError -> {
                        // This event shows the not-unique message on the content field.
                        binding.tvDeliveryContentErrorMsg.showErrorRes(R.string.tracking_num_validation_error_not_unique)
                        binding.tvDeliveryContentErrorMsg.scrollToView(binding.root)
                        binding.ilDeliveryContent.requestFocusOn()
                    }

                    else -> Unit
                }
            }
        }
        // Handle state updates
        viewLifecycleOwner.lifecycleScope.launch {
            // This collector has no distinctUntilChanged, so it runs on every stepOne emission and
            // sets the input type and visibility each time.
            viewModel.selectSubscribe(ObvaZaViewState::stepOne)
                .collect { state ->
                    if (state.inputValidationModel.allowedCharacters == ValidationType.NUMERIC) {
                        // Numeric validation gives a number keyboard, and every other validation
                        // type gives plain text.
                        binding.edtDeliveryContent.inputType = InputType.TYPE_CLASS_NUMBER
                    } else {
                        binding.edtDeliveryContent.inputType = InputType.TYPE_CLASS_TEXT
                    }
                    // The enabled state decides whether a tap reaches the click listener or the
                    // disabled-click listener above.
                    binding.btnContinue.isEnabled = state.isReadyToSubmit
                    // Parcel type is shown only for non-logist companies
                    binding.tvParcelType.isVisible = state.isNotLogistCompany
                    binding.typeSelector.isVisible = state.isNotLogistCompany
                    binding.ilNameContent.isVisible = state.canSkipSender
                    // The region is applied only when the state has one and it differs from the
                    // view's, so the picker is not reset on every emission.
                    if (state.phoneNumRegionCode != null &&
                        binding.phoneNumberView.currentRegionCode != state.phoneNumRegionCode
                    ) {
                        binding.phoneNumberView.setRegionCode(state.phoneNumRegionCode)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(ObvaZaViewState::stepOne)
                .map { it.loadingParcelInfo }
                .distinctUntilChanged()
                .collect { loading ->
                    if (loading) {
                        // While parcel info is loading, the loading drawable is shown on the
                        // content layout.
                        textInputProgressDrawable.showLoading(binding.ilDeliveryContent)
                    } else {
                        // Stop the progress animation and restore the clear-text end icon
                        val layout = binding.ilDeliveryContent
                        (layout.endIconDrawable as Animatable?)?.stop()
                        layout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                    }
                }
        }
    }

    /**
     * The view model is scoped to the parent fragment, so its state outlives this fragment and is
     * shared with any other fragment using the same owner.
     */
    val viewModel: ObvaZaViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The delegate creates the step-one binding for this fragment, and every view access in
     * onViewCreated goes through it.
     */
    val binding by FragmentViewBindingDelegate(FragmentObvaZaStepOneBinding::class.java, this)

    /**
     * Both injected fields must be set before onViewCreated reaches the phone view setup, because
     * lateinit access would throw otherwise.
     */
    @Inject
    lateinit var phoneNumberInstance: PhoneNumberHelper

    @Inject
    lateinit var appBuildConfig: AppBuildConfig
}
