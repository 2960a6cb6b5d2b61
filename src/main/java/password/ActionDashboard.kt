/*
 * Navigation directions for the dashboard action, passing an optional snackbar action as the
 * "snackBarAction" argument.
 */
package password

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.direct4.business.R
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction

internal data class ActionDashboard(
    internal val snackBarAction: DashboardSnackbarAction? = null
) : NavDirections {
    override val actionId: Int = R.id.actionDashboard

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks test the class, not the value, so a null action is still stored under the
            // key; if the class is neither Parcelable nor Serializable, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(DashboardSnackbarAction::class.java)) {
                result.putParcelable("snackBarAction", this.snackBarAction as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardSnackbarAction::class.java)) {
                result.putSerializable("snackBarAction", this.snackBarAction as Serializable?)
            }

            return result
        }

}
