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
import editor.EditorActionListener
import me.direct4.business.R
import util.FragmentNavigation
import app.serial.d_2
import phone.PhoneNumberFormatter
import phone.RegionPickerClickListener
import java.util.Locale

/**
 * setup must be called before any other method, since phoneNumberUtil and currentRegionCode are
 * lateinit and throw until then.
 */
class PhoneNumberInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal var binding: PhoneInputBinding

    private lateinit var phoneNumberUtil: d_2
    /**
     * Set by setRegionCode, and by typed text whenever phoneNumberUtil.m returns non-null.
     */
    lateinit var currentRegionCode: String
        private set

    private var onValidListener: ((String, Boolean) -> Unit)? = null
    var onCountryCodePickerOpened: (() -> Unit)? = null

    val phoneNumber
        get() = binding.edtPhoneNumber.text.toString()

    init {
        // Inflated with attachToRoot false and added by hand, so binding wraps the inflated root.
        val phoneInputView = LayoutInflater.from(context).inflate(R.layout.view_phone_number_input, this, false)
        addView(phoneInputView)
        binding = PhoneInputBinding.bind(phoneInputView)
    }

    // SIM country, then network country, then the device locale
    private val defaultCountryCode: String
        get() {
            val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)
            // Empty ISO strings count as absent, so the next source is tried. The result is
            // uppercased, e.g. "si" becomes "SI".
            val simCountryIso = telephonyManager?.simCountryIso?.takeIf { it.isNotEmpty() }
                ?: telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }
                ?: Locale.getDefault().country
            return simCountryIso.uppercase(Locale.ENGLISH)
        }

    fun setup(phoneNumberUtil: d_2, fragmentManager: FragmentManager, isHuaweiBuild: Boolean) {
        this.phoneNumberUtil = phoneNumberUtil

        // The layout preview has no telephony, so a fixed region is used.
        currentRegionCode = if (isInEditMode) "SI" else defaultCountryCode
        setRegionCode(currentRegionCode)
        binding.tvFlag.text = FragmentNavigation.flagFromRegion(currentRegionCode)
        // Watchers run in the order added, so the formatter runs before the validity watcher.
        binding.edtPhoneNumber.addTextChangedListener(PhoneNumberFormatter(phoneNumberUtil))
        binding.edtPhoneNumber.addTextChangedListener(PhoneNumberTextWatcher())
        binding.flagContainer.setOnClickListener(RegionPickerClickListener(fragmentManager, this, isHuaweiBuild))
    }

    private inner class PhoneNumberTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            var stringNumber = s.toString()
            // An empty field is reset to "+" with the cursor after it. stringNumber keeps the
            // empty value for this pass.
            if (stringNumber.length < 1) {
                binding.edtPhoneNumber.setText("+")
                binding.edtPhoneNumber.setSelection(1)
            }
            // Any parse exception counts as no number, so validity is reported as false.
            val phoneNumber = try {
                phoneNumberUtil.u(stringNumber, Locale.getDefault().country)
            } catch (ignored: Exception) {
                null
            }
            if (phoneNumber != null) {
                phoneNumberUtil.m(phoneNumber)?.let {
                    binding.tvFlag.text = FragmentNavigation.flagFromRegion(it)
                    currentRegionCode = it
                }
            }
            // On success the reported string becomes the output of phoneNumberUtil.c; otherwise
            // the raw text is passed on.
            phoneNumber?.also { stringNumber = phoneNumberUtil.c(it, 1) }
            val isValidPhoneNumber = phoneNumber?.let { phoneNumberUtil.o(it) } ?: false

            // Called on every edit, invalid input included.
            onValidListener?.invoke(stringNumber, isValidPhoneNumber)
        }
    }

    fun setMsisdn(msisdn: String) {
        setPhoneNumber(
            try {
                // On exception, falls back to the raw msisdn with its first "00" replaced by "+",
                // anywhere in the string. For example, "00386" becomes "+386".
                val defaultPhoneNumber = phoneNumberUtil.u(msisdn, "ZZ")
                phoneNumberUtil.c(defaultPhoneNumber, 2)
            } catch (e: Exception) {
                msisdn.replaceFirst("00", "+")
            }
        )
    }

    fun setOnDoneListener(listener: () -> Boolean) {
        binding.edtPhoneNumber.setOnEditorActionListener(EditorActionListener(1, listener))
    }

    fun setOnValidListener(listener: (String, Boolean) -> Unit) {
        onValidListener = listener
    }

    fun setPhoneNumber(phoneNumberFieldValue: String) {
        // Identical text is skipped so the watchers are not retriggered. Otherwise the cursor
        // moves to the end.
        if (binding.edtPhoneNumber.text.toString() != phoneNumberFieldValue) {
            binding.edtPhoneNumber.setText(phoneNumberFieldValue)
            binding.edtPhoneNumber.setSelection(binding.edtPhoneNumber.text?.length ?: 0)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setRegionCode(regionCode: String) {
        currentRegionCode = regionCode
        // Requires setup first. The field is rewritten either way, which triggers the text
        // watchers.
        val code = phoneNumberUtil.d(regionCode)

        binding.tvFlag.text = FragmentNavigation.flagFromRegion(regionCode)

        val stringNumber = binding.edtPhoneNumber.text.toString()
        val phoneNumber = try {
            phoneNumberUtil.u(stringNumber, Locale.getDefault().country)
        } catch (ignored: Exception) {
            null
        }

        // Keep the typed national number and swap in the new country code
        if (phoneNumber == null) {
            binding.edtPhoneNumber.setText("+$code")
        } else {
            // Mutates the parsed object, replacing only t before the text is rebuilt.
            phoneNumber.t = code
            binding.edtPhoneNumber.setText("+${phoneNumber.t} ${phoneNumber.u}")
        }
        binding.edtPhoneNumber.setSelection(binding.edtPhoneNumber.text?.length ?: 0)
    }

}
