package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.ScreenSource
import app.openspace.ui.DispatchClickListener
import app.ui.actions.ActionClickListener
import app.ui.actions.ClickHandler
import app.ui.options.ScreenName
import app.util3.AppUtils
import javax.inject.Inject
import me.direct4.business.R
import me.direct4.business.onboarding.databinding.SheetPasswordResetMethodBinding
import me.direct4.business.ui.util.autoCleared
import app.serial.d_2

class PasswordResetMethodFragment : ResetFragmentBase(), ScreenSource {
   @Inject
   lateinit var phoneNumberInstance: d_2
   lateinit var msisdn: String
   /**
    * Assigned in onCreateView and read only from view callbacks after that.
    */
   var binding: SheetPasswordResetMethodBinding by autoCleared()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Throws during creation if ARGS_MSISDN is absent; every later use of msisdn relies on it
        // being set here.
        var argMsisdn: String? = this.requireArguments().getString("ARGS_MSISDN") ;
        this.msisdn = argMsisdn!!
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View {
        // Inflated without attaching, since the framework adds the returned root to the container
        // itself.
        binding = SheetPasswordResetMethodBinding.bind(inflater.inflate(R.layout.sheet_password_reset_method, container, false));
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button gets a listener with its own numeric id, and every listener dispatches back
        // to this fragment.
        binding.closeButton.setOnClickListener(DispatchClickListener(21, this))
        var msisdnView: TextView = binding.tvMsisdn
        msisdnView.setText(AppUtils.formatInternational(this.phoneNumberInstance, this.msisdn))
        binding.btnViaSms.setOnClickListener(ClickHandler(12, this))
        binding.btnViaEmail.setOnClickListener(ActionClickListener(19, this))
    }

    override fun getScreen(): ScreenName {
        return ScreenName.PasswordResetMethodScreen
    }

    companion object {
    }

    enum class ResetMethod {
        SMS,
        EMAIL,
    }
}
