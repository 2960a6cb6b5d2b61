/*
 * Drives a step screen with buttons that open location settings, request runtime permissions, ask
 * to enable Bluetooth, or take a negative path. Presses either start system screens or submit
 * events to an OpenBoxViewModel shared with the parent fragment. The fragment then mirrors that
 * model's state flow by swapping each button for its confirmation text.
 */
package permissions

import obvaZa.stepOne.TypedParcelFragment
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.openbox.OpenBoxEvent
import app.ui.options.ScreenName
import app.viewbinding.onboarding.PermissionStepBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as ViewBindingProperty
import me.direct4.business.R
import me.direct4.business.sites.open.OpenBoxViewModel

class BluetoothPermissionsFragment :
    TypedParcelFragment(
        R.layout.fragment_deliver_parcel_bluetooth_permissions,
        10
    ), ScreenSource {

    /**
     * Owned by the parent fragment, so events sent and state read here go through the parent's
     * model instance; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: OpenBoxViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding by ViewBindingProperty(PermissionStepBinding::class.java, this)
    /**
     * Registered as a property initializer so it exists before the fragment starts. It submits
     * PermissionsGranted only when every returned value is true, so a single denial sends nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { result: Map<String, Boolean> -> if (result.values.all { it }) viewModel.submitAction(OpenBoxEvent.PermissionsGranted) }
    )

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val root = binding.root
        // Pads the root by the navigation bar insets so the buttons are not drawn under that bar.
        root.applyInsetter { type(navigationBars = true, f = TypeConfigurer) }
        binding.enableLocationButton.setOnClickListener { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        // Bluetooth scan and connect permissions only exist from API 31 on.
        binding.grantPermissionsButton.setOnClickListener {
            // On API 31 and above, all three permissions must be granted for the launcher callback
            // to submit PermissionsGranted.
            permissionLauncher.launch(
                if (Build.VERSION.SDK_INT < 31) arrayOf("android.permission.ACCESS_FINE_LOCATION")
                else arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
            )
        }
        // No result is read here; the button hides only once state.bluetoothEnabled becomes true.
        binding.enableBluetoothButton.setOnClickListener { startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }
        binding.negativeButton.setOnClickListener { viewModel.submitAction(OpenBoxEvent.OpeningErrorAlternative) }
        // Runs in the view lifecycle scope, so collection stops with the view. For example,
        // locationServiceEnabled true hides enableLocationButton and shows enableLocationText. The
        // Bluetooth button stays disabled until permissionsReady is true.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stateFlow.collect { state -> binding.enableLocationButton.visibility = if (state.locationServiceEnabled) View.GONE else View.VISIBLE; binding.enableLocationText.visibility = if (state.locationServiceEnabled) View.VISIBLE else View.GONE; binding.grantPermissionsButton.visibility = if (state.permissionsGranted) View.GONE else View.VISIBLE; binding.grantPermissionsText.visibility = if (state.permissionsGranted) View.VISIBLE else View.GONE; binding.enableBluetoothButton.visibility = if (state.bluetoothEnabled) View.GONE else View.VISIBLE; binding.enableBluetoothButton.isEnabled = state.permissionsReady; binding.enableBluetoothText.visibility = if (state.bluetoothEnabled) View.VISIBLE else View.GONE } }
    }

    /**
     * Name reported through ScreenSource.
     */
    override val screen: ScreenName
        get() = ScreenName.OpenSpaceGrantDevicePermissionsScreen

    companion object {
        fun newInstance() = BluetoothPermissionsFragment()
    }
}
