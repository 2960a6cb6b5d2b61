/*
 * Wraps a phone number field with a flag label and a region picker, keeping the region, the flag
 * and the country code in the text in step. setup must run first: it stores the PhoneNumberUtil
 * that setRegionCode and the text watcher depend on, and picks a starting region. Only after that
 * does it add the formatter and PhoneNumberTextWatcher, so neither sees the starting text set by
 * setRegionCode. From then on each edit is parsed, may change currentRegionCode and the flag, and
 * is reported to onValidListener as the E.164 string or the raw text, together with a validity
 * flag.
 */
package me.direct4.business.design.ui.phone

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.viewbinding.forms.PhoneInputBinding
import input.EditorActionListener
import me.direct4.business.R
import util.FragmentNavigation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import phone.PhoneNumberFormatter
import phone.RegionPickerClickListener
import java.util.Locale

class PhoneNumberInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal var binding: PhoneInputBinding

    /**
     * This is lateinit, so any call that parses before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumberUtil: PhoneNumberUtil
    /**
     * Set by setRegionCode, and by typed text whenever phoneNumberUtil.getRegionCodeForNumber returns
     * non-null.
     */
    lateinit var currentRegionCode: String
        private set

    private var onValidListener: ((String, Boolean) -> Unit)? = null
    var onCountryCodePickerOpened: (() -> Unit)? = null

    val phoneNumber
        get() = binding.edtPhoneNumber.text.toString()

    init {
        // The layout is inflated without attaching, then added by hand, and the binding is bound
        // to that inflated root view.
        val phoneInputView = LayoutInflater.from(context).inflate(R.layout.view_phone_number_input, this, false)
        addView(phoneInputView)
        binding = PhoneInputBinding.bind(phoneInputView)
    }

    // SIM country, then network country, then the device locale
    private val defaultCountryCode: String
        get() {
            val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
            // An empty ISO code falls through to the next source. For example, a SIM code "si" is
            // returned as "SI".
            val simCountryIso = telephonyManager?.simCountryIso?.takeIf { it.isNotEmpty() }
                ?: telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }
                ?: Locale.getDefault().country
            return simCountryIso.uppercase(Locale.ENGLISH)
        }

    fun setup(phoneNumberUtil: PhoneNumberUtil, fragmentManager: FragmentManager, isHuaweiBuild: Boolean) {
        this.phoneNumberUtil = phoneNumberUtil

        // The layout editor preview uses the fixed region "SI" instead of reading the device.
        currentRegionCode = if (isInEditMode) "SI" else defaultCountryCode
        setRegionCode(currentRegionCode)
        binding.tvFlag.text = FragmentNavigation.flagFromRegion(currentRegionCode)
        binding.edtPhoneNumber.addTextChangedListener(PhoneNumberFormatter(phoneNumberUtil))
        binding.edtPhoneNumber.addTextChangedListener(PhoneNumberTextWatcher())
        binding.flagContainer.setOnClickListener(RegionPickerClickListener(fragmentManager, this, isHuaweiBuild))
    }

    private inner class PhoneNumberTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            var stringNumber = s.toString()
            // Keeps at least a "+" in the field. setText runs this watcher again with "+", while
            // the current call goes on with the empty string, which fails to parse.
            if (stringNumber.length < 1) {
                binding.edtPhoneNumber.setText("+")
                binding.edtPhoneNumber.setSelection(1)
            }
            val phoneNumber = try {
                // Parse errors become null. For text without a leading "+", the region falls back
                // to the device locale's country.
                phoneNumberUtil.parse(stringNumber, Locale.getDefault().country)
            } catch (ignored: Exception) {
                null
            }
            if (phoneNumber != null) {
                // When no region matches the number, the region and flag stay as they were.
                phoneNumberUtil.getRegionCodeForNumber(phoneNumber)?.let {
                    binding.tvFlag.text = FragmentNavigation.flagFromRegion(it)
                    currentRegionCode = it
                }
            }
            // On success the reported string becomes the number in E.164 form; otherwise the raw
            // text is passed on.
            phoneNumber?.also { stringNumber = phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }
            // Text that does not parse is always reported as invalid.
            val isValidPhoneNumber = phoneNumber?.let { phoneNumberUtil.isValidNumber(it) } ?: false

            onValidListener?.invoke(stringNumber, isValidPhoneNumber)
        }
    }

    /**
     * Parsing with the unknown region "ZZ" succeeds only for text in international form, and the
     * result is shown in INTERNATIONAL format through setPhoneNumber.
     */
    fun setMsisdn(msisdn: String) {
        setPhoneNumber(
            try {
                // On exception, falls back to the raw msisdn with a leading "00" replaced by "+".
                // For example, "00386" becomes "+386".
                val defaultPhoneNumber = phoneNumberUtil.parse(msisdn, "ZZ")
                phoneNumberUtil.format(defaultPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: Exception) {
                msisdn.replaceFirst(Regex("^00"), "+")
            }
        )
    }

    fun setOnDoneListener(listener: () -> Boolean) {
        binding.edtPhoneNumber.setOnEditorActionListener(EditorActionListener { listener() })
    }

    fun setOnValidListener(listener: (String, Boolean) -> Unit) {
        onValidListener = listener
    }

    fun setPhoneNumber(phoneNumberFieldValue: String) {
        // Identical text is skipped, so the watchers do not run again and the cursor is not moved.
        // Otherwise the cursor goes to the end.
        if (binding.edtPhoneNumber.text.toString() != phoneNumberFieldValue) {
            binding.edtPhoneNumber.setText(phoneNumberFieldValue)
            binding.edtPhoneNumber.setSelection(binding.edtPhoneNumber.text?.length ?: 0)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setRegionCode(regionCode: String) {
        // Example: region "SI" gives code 386, and the text "+1 2025550123" becomes "+386
        // 2025550123". Text that does not parse is replaced by just "+386".
        currentRegionCode = regionCode
        val code = phoneNumberUtil.getCountryCodeForRegion(regionCode)

        binding.tvFlag.text = FragmentNavigation.flagFromRegion(regionCode)

        val stringNumber = binding.edtPhoneNumber.text.toString()
        val phoneNumber = try {
            phoneNumberUtil.parse(stringNumber, Locale.getDefault().country)
        } catch (ignored: Exception) {
            null
        }

        // Keep the typed national number and swap in the new country code
        if (phoneNumber == null) {
            binding.edtPhoneNumber.setText("+$code")
        } else {
            // Mutates the parsed object, replacing only the country code before the text is rebuilt.
            phoneNumber.setCountryCode(code)
            binding.edtPhoneNumber.setText("+${phoneNumber.countryCode} ${phoneNumber.nationalNumber}")
        }
        // Both setText calls above run any attached text watchers, so currentRegionCode may be set
        // again from the rebuilt text. The cursor then goes to the end.
        binding.edtPhoneNumber.setSelection(binding.edtPhoneNumber.text?.length ?: 0)
    }

}
