package timeformat

import android.content.res.Resources
import me.direct4.business.R

/**
 * The reopen button's countdown label: the remaining time (as the countdown timer shows it, e.g.
 * "02:05") put into the reopen text.
 */
fun format(resources: Resources, time: String): String =
    resources.getString(R.string.parcel_action_reopen_countdown).replace(":time[Text]", time, ignoreCase = true)
