/*
 * Stateless checks that read the live system state on every call. LoadLocationTask uses them to
 * see whether a Bluetooth box connection can start.
 */
package device

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * The permissions a box connection needs: fine location, and from API 31 also Bluetooth scan
 * and connect (the same list the permission screens ask for).
 */
fun hasBluetoothPermissions(context: Context): Boolean {
    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31 on. Below that
    // there is nothing to ask for besides location.
    val permissions = if (Build.VERSION.SDK_INT < 31) {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    } else {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }
    return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}

/** False also when the phone has no Bluetooth adapter. */
fun isBluetoothEnabled(context: Context): Boolean =
    (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

/**
 * LocationManagerCompat also covers versions below API 28, which lack
 * LocationManager.isLocationEnabled; a missing service gives false.
 */
fun isLocationEnabled(context: Context): Boolean =
    (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let { LocationManagerCompat.isLocationEnabled(it) } == true
