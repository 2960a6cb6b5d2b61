/*
 * Bottom sheet asking the user to confirm logout. The view is inflated and bound in onCreateView,
 * and the three buttons are wired in onViewCreated. Yes posts an empty fragment result for the
 * opening screen, while no and close just dismiss the sheet.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.direct4.business.dashboard.databinding.SheetUserProfileLogoutBinding
import me.direct4.business.ui.util.autoCleared

internal class LogoutBottomSheet: BottomSheetDialogFragment() {
    private var binding by autoCleared<SheetUserProfileLogoutBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(me.direct4.business.R.layout.sheet_user_profile_logout, container, false)
        .let {
            // The binding must be assigned here, because onViewCreated reads it right after to
            // attach the listeners.
            binding = SheetUserProfileLogoutBinding.bind(it)
            binding.root
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        // The method references fit View.OnClickListener, so each handler receives the clicked
        // view, which none of them uses.
        closeButton.setOnClickListener(::onCloseClicked)
        yesButton.setOnClickListener(::onYesClicked)
        noButton.setOnClickListener(::onNoClicked)
    }

    private fun onYesClicked(view: View)  {
        // The profile screen that opened this sheet logs out on any result under this key; the
        // sheet is left open, as signing out leaves the screen anyway.
        setFragmentResult("GATEWAY_USER_PROFILE_RESULT_REQUEST_KEY", Bundle())
    }

    private fun onNoClicked(view: View)  {
        dismiss()
    }

    private fun onCloseClicked(view: View)  {
        dismiss()
    }

    companion object
}
