/*
 * Sheet that shows the user's phone number in international form and lets them choose SMS or email
 * for a password reset. The number is read from the fragment arguments in onCreate, the layout is
 * inflated and bound in onCreateView, and onViewCreated fills in the number and wires the buttons.
 * A choice is handed back as a fragment result, and the sheet then dismisses itself.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import app.util3.AppUtils
import javax.inject.Inject
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.SheetPasswordResetMethodBinding
import me.direct4.business.ui.util.autoCleared
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PasswordResetMethodFragment : ResetFragmentBase(), ScreenSource {
   @Inject
   lateinit var phoneNumberUtil: PhoneNumberUtil
   /**
    * Set in onCreate, so reading it earlier throws.
    */
   lateinit var msisdn: String
   var binding: SheetPasswordResetMethodBinding by autoCleared()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The number must be in the arguments under ARGS_MSISDN, or the !! below throws.
        var argMsisdn: String? = this.requireArguments().getString("ARGS_MSISDN") ;
        this.msisdn = argMsisdn!!
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the binding is held through autoCleared.
        binding = SheetPasswordResetMethodBinding.bind(inflater.inflate(R.layout.sheet_password_reset_method, container, false));
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Close only dismisses; each method button hands its method back to the opening screen.
        binding.closeButton.setOnClickListener { dismiss() }
        var msisdnView: TextView = binding.tvMsisdn
        // Uses the injected phoneNumberUtil, so injection must finish before the view is created.
        msisdnView.setText(AppUtils.formatInternational(this.phoneNumberUtil, this.msisdn))
        binding.btnViaSms.setOnClickListener { selectMethod(ResetMethod.SMS) }
        binding.btnViaEmail.setOnClickListener { selectMethod(ResetMethod.EMAIL) }
    }

    /**
     * The method goes under RESET_METHOD to the listener the password screen registered on this
     * key; the sheet closes after the result is set.
     */
    private fun selectMethod(method: ResetMethod) {
        setFragmentResult("PASSWORD_RESET_METHOD_BOTTOM_SHEET_RESULT_REQUEST_KEY", bundleOf("RESET_METHOD" to method))
        dismiss()
    }

    override val screen: ScreenName get() {
        return ScreenName.PasswordResetMethodScreen
    }

    companion object {
    }

    /**
     * Enum values are Serializable, which lets bundleOf store them under RESET_METHOD.
     */
    enum class ResetMethod {
        SMS,
        EMAIL,
    }
}
