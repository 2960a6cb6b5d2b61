package formatting

import android.content.res.Resources
import me.direct4.business.R

/** The number of search results as text, in the plural form for [count], e.g. "3 results". */
fun Resources.formatResultsCount(count: Int): String =
    getQuantityString(R.plurals.search_results_count, count, count)
