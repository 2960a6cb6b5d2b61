/*
 * Wraps an optional DashboardSnackbarAction as a navigation direction. The navigation component
 * reads actionId to pick the destination and arguments to fill the bundle, which holds the action
 * under the "snackBarAction" key. Equality and hashing depend only on that action.
 */
package obvaZa.stepOne

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import me.direct4.business.R
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction

class ActionDashboardSnackbarArgs(val snackBarAction: DashboardSnackbarAction?) : NavDirections {
    /**
     * The no-argument form leaves the action null. The key is still written, with a null value,
     * when the type is Parcelable or Serializable.
     */
    constructor() : this(null)

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The bundle is rebuilt on each read of arguments. The put method is chosen by the
            // declared type's interfaces, and Parcelable is checked first. If the type is neither
            // Parcelable nor Serializable, the bundle comes back empty.
            if (Parcelable::class.java.isAssignableFrom(DashboardSnackbarAction::class.java)) {
                bundle.putParcelable("snackBarAction", snackBarAction as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DashboardSnackbarAction::class.java)) {
                bundle.putSerializable("snackBarAction", snackBarAction as Serializable?)
            }
            return bundle
        }

    override val actionId: Int = R.id.actionDashboardSnackbar

    override fun toString(): String {
        return StringBuilder("ActionDashboardSnackbar(snackBarAction=")
            .append(snackBarAction).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is ActionDashboardSnackbarArgs && snackBarAction == other.snackBarAction
    }

    override fun hashCode(): Int {
        return snackBarAction?.hashCode() ?: 0
    }
}
