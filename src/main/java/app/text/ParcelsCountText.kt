package app.text

import android.content.res.Resources
import me.direct4.business.R

/**
 * The parcel count as text, in the plural form for count, e.g. "3 parcels".
 */
fun Resources.parcelsCountText(count: Int): String =
    getQuantityString(R.plurals.parcel_history_x_parcels_label, count)
        .replace(":count[Number]", count.toString(), ignoreCase = true)
