/*
 * Passes fragment results to a single callback. The resultKey set at construction decides which
 * bundle entry is read and what it is cast to, and the value reaches the listener as Any.
 */
package app.parcel.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import app.model.DeliveryState
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.LocationDto

class SitesResultListener(private val resultKey: Int, private val listener: ((Any) -> Unit))
    : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The requestKey argument is not used, so only resultKey picks the branch; any value other
        // than 0 to 3 falls to the location branch.
        when (resultKey) {
            0 -> listener(bundle.getParcelable<Parcelable>("RESULT_ARGS_SELECTED_SITES")!!
                as FilterSelectionList<LocationDto>)
            // The status array is turned into a Set before delivery.
            1 -> listener((bundle.getSerializable("RESULT_ARGS_SELECTED_STATUSES")
                as Array<DeliveryState>).toSet())
            2 -> listener(bundle.getString("RESULT_ARGS_THEME")!!)
            3 -> listener(bundle.getParcelable<Parcelable>("RESULT_ARGS_SELECTED_SITE")!!
                as LocationDto)
            else -> listener(
                bundle.getParcelable<Parcelable>(
                    "RESULT_ARGS_LOCATION"
                )!! as LocationDto
            )
        }
    }
}
