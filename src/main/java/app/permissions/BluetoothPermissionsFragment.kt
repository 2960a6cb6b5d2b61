/*
 * Shows the permission checklist screen of the parcel delivery flow, where the user enables
 * location services, grants permissions and turns on Bluetooth. Taps open system screens or launch
 * the permission request. A collector on the shared view model's state flow decides whether each
 * step shows its button or its done text. A fully granted request sends the instructions action,
 * and the negative button goes to code confirmation instead.
 */
package app.permissions

import obvaZa.stepOne.TypedParcelFragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.bluetooth.BluetoothAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import parcel.deliver.state.DeliverAction
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.common.openspace.databinding.FragmentDeliverParcelBluetoothPermissionsBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

public class BluetoothPermissionsFragment :
    TypedParcelFragment(me.direct4.business.R.layout.fragment_deliver_parcel_bluetooth_permissions, 8), ScreenSource {
    /**
     * Scoped to the parent fragment, so this screen reads and drives the parent's view model
     * instance.
     */
    private val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val binding by FragmentViewBindingDelegate(FragmentDeliverParcelBluetoothPermissionsBinding::class.java, this)

    /**
     * Registered as a property so that registration happens before the fragment is created, as the
     * activity result API requires. It advances only when every requested permission is granted,
     * and an empty result map also passes all().
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        { result: Map<String, Boolean> -> if (result.values.all { it }) viewModel.onAction(DeliverAction.ShowInstructionsAction) })

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding.root.applyInsetter {
            // Pads the root by the navigation bar insets so the buttons stay clear of the system
            // bar.
            type(navigationBars = true, f = InsetsTypeConfigurator)
        }

        binding.btnEnableLocation.setOnClickListener { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }

        // Bluetooth scan and connect permissions exist only from API 31 on.
        binding.btnGrantPermissions.setOnClickListener {
            permissionLauncher.launch(if (Build.VERSION.SDK_INT < 31) arrayOf("android.permission.ACCESS_FINE_LOCATION")
            else arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"))
        }

        // The intent is started without awaiting a result, so changes reach this screen only
        // through stateFlow.
        binding.btnEnableBluetooth.setOnClickListener { startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) }

        // Without Bluetooth the box is opened by the voice token.
        binding.btnNegative.setOnClickListener { viewModel.submitAction(DeliverAction.ShowConfirmCodeAction) }

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                binding.btnEnableLocation.visibility = if (!state.locationServiceEnabled) android.view.View.VISIBLE else android.view.View.GONE
                binding.tvEnableLocation.visibility = if (state.locationServiceEnabled) android.view.View.VISIBLE else android.view.View.GONE
                binding.btnGrantPermissions.visibility = if (!state.permissionsGranted) android.view.View.VISIBLE else android.view.View.GONE
                binding.tvGrantPermissions.visibility = if (state.permissionsGranted) android.view.View.VISIBLE else android.view.View.GONE
                binding.btnEnableBluetooth.visibility = if (!state.bluetoothEnabled) android.view.View.VISIBLE else android.view.View.GONE
                // The Bluetooth button can be visible yet disabled until bluetoothReady is true.
                binding.btnEnableBluetooth.isEnabled = state.bluetoothReady
                binding.tvEnableBluetooth.visibility = if (state.bluetoothEnabled) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }

    override val screen: ScreenName
        get() = ScreenName.OpenSpaceGrantDevicePermissionsScreen

    companion object
}
