/*
 * Shows a permission prompt. onViewCreated binds the settings_permission layout, sets its text and
 * button label, and makes the button request fine and coarse location together.
 */
package permissions.location

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.analytics.CompositeTracker
import javax.inject.Inject
import me.direct4.business.R
import ui.bindings.settings.SettingsPermissionBinding

/**
 * Asks for the location permission: a line of text and a button that requests it.
 */
class LocationPermissionsFragment : Fragment(R.layout.settings_permission) {

    @Inject
    lateinit var tracking: CompositeTracker

    /**
     * Registered in a field initializer, before the fragment is created, as the activity result
     * API requires. The callback is empty, so the answer changes nothing on this screen.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SettingsPermissionBinding.bind(view)
        view.findViewById<TextView>(R.id.tv_settings_permission)?.setText(R.string.location_permissions_text)
        binding.permissionButton.setText(R.string.location_permissions_button)
        binding.permissionButton.setOnClickListener {
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }
}
