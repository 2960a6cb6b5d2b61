/*
 * Decodes a fragment-result bundle into one typed value and passes it to a callback. The integer
 * type fixed at construction chooses which key to read and which type to expect.
 */
package events

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import parcel.sort.SortOrder as ParcelSort
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.CompanyMemberDto
import app.model.DeliveryTypeContext

internal class FilterResultListener(
    private val type: Int,
    private val listener: (Any?) -> Unit,
) : FragmentResultListener {

    // The type selects which result the bundle carries
    override fun onFragmentResult(s: String, bundle: Bundle) {
        // Any type other than 0 to 3 falls through to the box-size read.
        when (type) {
            0 -> listener(bundle.getSerializable("RESULT_ARGS_SORT_BY_SELECTION") as ParcelSort)
            // The serialized array is converted to a List before delivery.
            1 -> listener(
                (bundle.getSerializable("RESULT_ARGS_SELECTED_TYPE") as Array<DeliveryTypeContext>).toList()
            )
            2 -> listener(bundle.getString("RESULT_COUNTRY_CODE")!!)
            // Unlike the string and box-size branches, a missing member is passed on as null
            // rather than failing.
            3 -> listener(bundle.getParcelable<CompanyMemberDto>("RESULT_ARGS_SELECTED_MEMBER"))
            else -> listener(bundle.getParcelable<BoxSizeType>("RESULT_ARGS_SELECTED_SIZE")!!)
        }
    }
}
