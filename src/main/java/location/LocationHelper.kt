/*
 * Checks whether the app holds both location permissions and, via the companion, whether location
 * is switched on for the device. Permission checks need an instance that holds a Context, while
 * the enabled check takes its Context as an argument.
 */
package location

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.core.content.ContextCompat

class LocationHelper
(val context: Context) {

    fun hasLocationPermissions(): Boolean {
        val permissions = LOCATION_PERMISSIONS

        // 0..2 - 1 is 0..1, which covers both array entries; one missing grant returns false.
        for (index in 0..2 - 1) {
            val permission = permissions[index]
            if (ContextCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

 companion object{

        @JvmField
        val LOCATION_PERMISSIONS = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            // Casts the system service to LocationManager, and the compat call then reports
            // whether location is turned on.
            return LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        }
    }
}
