/*
 * Guides the user through three prerequisites: location services, runtime permissions and
 * Bluetooth. Each step shows a button while it is pending and a text once it is done. Both are
 * driven by the state flow of the view model shared with the parent fragment. Buttons only start
 * an action, and the screen changes only when new state is emitted.
 */
package bluetooth.permissions

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import obvaZa.stepOne.TypedParcelFragment
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as ViewBindingProperty
import me.direct4.business.R
import me.direct4.business.sites.databinding.FragmentUpdateBoxBluetoothPermissionsBinding
import me.direct4.business.sites.update.UpdateBoxViewModel
import app.boxupdate.UpdateBoxEvent
import app.ui.options.ScreenName
import app.analytics.ScreenSource

/** Asks the user to enable location, grant permissions and turn on Bluetooth. */
class BluetoothPermissionsFragment :
  TypedParcelFragment(R.layout.fragment_update_box_bluetooth_permissions, 11),
  ScreenSource {
  override val screen: ScreenName get() = ScreenName.UpdateSpaceGrantDevicePermissionsScreen
  /**
   * Scoped to the parent fragment, so this screen shares one view model instance with it.
   */
  private val viewModel: UpdateBoxViewModel by viewModels(ownerProducer = { requireParentFragment() })
  private val binding by ViewBindingProperty(FragmentUpdateBoxBluetoothPermissionsBinding::class.java, this)
  /**
   * Only a full grant is reported to the view model, which then marks the permissions granted
   * and checks whether the update can go on.
   */
  private val requestPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { result -> if (result.values.all { it }) viewModel.submitAction(UpdateBoxEvent.ReloadEvent) }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Pads the root by the navigation bar insets only.
    binding.root.applyInsetter { type(navigationBars = true, f = SystemBarsConfigurer) }
    binding.btnEnableLocation.setOnClickListener {
      // No result is awaited here; the location row updates only when the state flow emits again.
      requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
    // Bluetooth scan and connect permissions exist only from API 31 on.
    binding.btnGrantPermissions.setOnClickListener {
      // On API 30 only fine location is requested; on 31 and above all three must be granted, and
      // denying any one of them skips the reload.
      requestPermissionLauncher.launch(
        if (Build.VERSION.SDK_INT < 31) arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        else arrayOf(
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_CONNECT,
        )
      )
    }
    binding.btnEnableBluetooth.setOnClickListener { viewModel.enableBluetoothIfPermitted() }
    // Tied to the view lifecycle, so collection stops when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.stateFlow.collect {
        binding.btnEnableLocation.isVisible = !it.locationServiceEnabled
        binding.tvEnableLocation.isVisible = it.locationServiceEnabled
        binding.btnGrantPermissions.isVisible = !it.permissionsGranted
        binding.tvGrantPermissions.isVisible = it.permissionsGranted
        binding.btnEnableBluetooth.isVisible = !it.bluetoothEnabled
        // Enabled state follows permissionsGrantedCached, not permissionsGranted, so the button
        // can be visible yet disabled.
        binding.btnEnableBluetooth.isEnabled = it.permissionsGrantedCached
        binding.tvEnableBluetooth.isVisible = it.bluetoothEnabled
      }
    }
  }

  companion object
}
