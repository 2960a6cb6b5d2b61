/*
 * Defines each action a parcel can offer and maps it to its button's look through the `button`
 * getter. Each `Button` holds an optional drawable resource id, an optional string resource id and
 * a critical flag. `SmallActionButton` and `CellButton` hold the same kind of data with required
 * fields. The companion's `formatTimeRemaining` turns a target time into a localized countdown. It
 * uses the largest whole unit: days, then hours, then minutes.
 */
package parcel.action

import android.content.Context
import me.direct4.business.R
import java.time.Duration
import java.time.OffsetDateTime

enum class ParcelAction {
    REASSIGN,
    DELIVER,
    ACCEPT,
    ASSIGN,
    CANCEL_PICKUP,
    REOPEN,
    CHANGE_RESERVATION_TIME,
    UN_ASSIGN,
    CANCEL,
    ADD_TIME,
    DELETE,
    ;

    /**
     * Built anew on each read. CHANGE_RESERVATION_TIME and ADD_TIME share one title, but only
     * ADD_TIME has a clock icon. CANCEL has no title and is the only action marked critical.
     * DELETE has only an icon.
     */
    val button: Button
        get() =
            when (this) {
                REASSIGN ->
                    Button(
                        title = R.string.parcel_action_reassign_long_press,
                    )
                DELIVER ->
                    Button(
                        title = R.string.parcel_action_open,
                    )
                ACCEPT ->
                    Button(
                        title = R.string.parcel_action_accept,
                    )
                ASSIGN ->
                    Button(
                        title = R.string.parcel_action_assign,
                    )
                CANCEL_PICKUP ->
                    Button(
                        icon = R.drawable.ic_close_circle_fill_24,
                        title = R.string.parcel_action_cancel_pickup,
                    )
                REOPEN ->
                    Button(
                        title = R.string.parcel_action_reopen_text,
                    )
                CHANGE_RESERVATION_TIME ->
                    Button(
                        title = R.string.change_reservation_time_modal_title,
                    )
                UN_ASSIGN ->
                    Button(
                        icon = R.drawable.ic_unassign_fill_24,
                        title = R.string.parcel_action_unassign,
                    )
                CANCEL ->
                    Button(
                        icon = R.drawable.ic_close_circle_fill_24,
                        isCritical = true,
                    )
                ADD_TIME ->
                    Button(
                        icon = R.drawable.ic_clock_fill_24,
                        title = R.string.change_reservation_time_modal_title,
                    )
                DELETE ->
                    Button(
                        icon = R.drawable.ic_delete_fill_24,
                    )
            }

    /**
     * Both icon and title are resource ids. A null icon or title means the action has none.
     */
    data class Button(
        val icon: Int? = null,
        val title: Int? = null,
        val isCritical: Boolean = false,
    )

    data class SmallActionButton(
        val icon: Int,
        val title: Int,
        val requiresConfirmation: Boolean,
    )

    data class CellButton(
        val icon: Int,
        val label: String,
        val actionTextStyleResPrimary: Int,
        val actionTextColorResPrimary: Int,
        val actionTextStyleResSecondary: Int? = null,
        val actionTextColorResSecondary: Int? = null,
        val actionBtnColorRes: Int,
    )

    companion object {
        /**
         * Returns the time left until `time` in the largest whole unit. Each unit is a truncated
         * total: 1 day 5 h gives days=1, 5 h 30 min gives hours=5, and 45 min gives minutes=45. If
         * `time` is already past, days and hours are not above zero, so the minutes branch runs
         * with zero or a negative count.
         */
        fun formatTimeRemaining(
            context: Context,
            time: OffsetDateTime,
        ): String {
            val duration = Duration.between(OffsetDateTime.now(), time)
            val days = duration.toDays().toInt()
            val hours = duration.toHours().toInt()
            val minutes = duration.toMinutes().toInt()

            // Only the day string is a quantity (plural) resource. Hours and minutes use plain
            // strings. Each fills its count into the ":time[Number]" placeholder, matched
            // case-insensitively.
            return when {
                days > 0 ->
                    context.resources.getQuantityString(R.plurals.parcel_details_cards_time_day, days).replace(":time[Number]", days.toString(), ignoreCase = true)
                hours > 0 ->
                    context.resources.getString(R.string.parcel_details_cards_time_h).replace(":time[Number]", hours.toString(), ignoreCase = true)
                else ->
                    context.resources.getString(R.string.parcel_details_cards_time_min).replace(":time[Number]", minutes.toString(), ignoreCase = true)
            }
        }
    }
}
