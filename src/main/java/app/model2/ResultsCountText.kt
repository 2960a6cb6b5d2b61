package app.model2

import android.content.res.Resources
import me.direct4.business.R

/** "12 parcels": how many parcels a list holds. */
fun Resources.resultsCountText(count: Int): String =
    getQuantityString(R.plurals.parcel_results_count, count).replace(":count[Number]", count.toString(), ignoreCase = true)
