/*
 * Reuses the generic settings_permission layout for Bluetooth. onViewCreated binds it, puts in the
 * Bluetooth strings and wires the button, and nothing else happens until the tap.
 */
package bluetooth.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.CompositeTracker
import javax.inject.Inject
import me.direct4.business.R
import ui.bindings.settings.SettingsPermissionBinding

/**
 * Sends the user to the system's Bluetooth settings: a line of text and a button that opens them.
 */
class BluetoothSettingsFragment : Fragment(R.layout.settings_permission) {

    @Inject
    lateinit var tracking: CompositeTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SettingsPermissionBinding.bind(view)
        // This text view is looked up by id, not through the binding; if the layout lacks it, the
        // safe call skips the text.
        view.findViewById<TextView>(R.id.tv_settings_permission)?.setText(R.string.bluetooth_settings_text)
        binding.permissionButton.setText(R.string.bluetooth_settings_button)
        binding.permissionButton.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }
}
