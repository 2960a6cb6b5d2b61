/*
 * Each active filter of a parcel list becomes a chip subclass that holds the chosen values and
 * turns them into text. One chosen value shows that value itself, while zero or several show a
 * count. The count text comes from selectedCountText, which fills the :count[Number] placeholder
 * of a string resource, matching it case-insensitively. The option field ties a chip back to its
 * FilterOption, so clearing a chip can reset exactly that filter.
 */
package app.filter

import android.content.Context
import androidx.annotation.DrawableRes
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.util.time.DateFormats
import java.time.Instant
import me.direct4.business.R
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.LocationDto
import ui.parcel.resources.getFilterTypeLabel
import ui.parcel.resources.getParcelStatusLabel

/**
 * One active filter as the parcel lists show it above the list: the option it belongs to (a tap
 * opens it, the close icon clears it), its icon and its text.
 */
sealed class FilterChip(val option: FilterOption, @DrawableRes val iconRes: Int) {

    /** The chip's text: the one chosen value, or how many are chosen. */
    abstract fun label(context: Context): String

    class Status(val statuses: Set<DeliveryState>) : FilterChip(FilterOption.STATUS, R.drawable.ic_status) {
        /**
         * first() is read only when the set holds exactly one status; an empty set falls to the
         * count text and shows zero.
         */
        override fun label(context: Context): String =
            if (statuses.size == 1) context.getString(statuses.first().getParcelStatusLabel())
            else selectedCountText(context.resources, statuses.size)
    }

    class Sites(val sites: FilterSelectionList.SelectedItems<LocationDto>) : FilterChip(FilterOption.SITES, R.drawable.ic_location) {
        /**
         * A single site shows its stored name as it is, without a string resource.
         */
        override fun label(context: Context): String =
            if (sites.items.size == 1) sites.items[0].name else selectedCountText(context.resources, sites.items.size)
    }

    class Type(val types: Set<DeliveryTypeContext>) : FilterChip(FilterOption.PARCEL_TYPE, R.drawable.ic_type) {
        /**
         * Like Status, one type shows its translated label, and any other count shows the count
         * text.
         */
        override fun label(context: Context): String =
            if (types.size == 1) context.getString(types.first().getFilterTypeLabel())
            else selectedCountText(context.resources, types.size)
    }

    class Members(val members: FilterSelectionList.SelectedItems<CompanyMemberDto>) : FilterChip(FilterOption.MEMBERS, R.drawable.ic_employee) {
        /**
         * One member shows the first and last name joined by a single space.
         */
        override fun label(context: Context): String =
            if (members.items.size == 1) members.items[0].let { "${it.firstName} ${it.lastName}" }
            else selectedCountText(context.resources, members.items.size)
    }

    /** A range with an open end shows only the end that is set. */
    class Date(val from: Instant?, val to: Instant?) : FilterChip(FilterOption.DATE, R.drawable.ic_reservation_time_24) {
        /**
         * listOfNotNull drops an end that is not set. Only from gives one date, both give "from -
         * to", and neither gives an empty label.
         */
        override fun label(context: Context): String =
            listOfNotNull(from, to).joinToString(" - ") { DateFormats.format(it, DateFormats.shortDateFormatter) }
    }
}

/** "3 selected": the text a filter shows when more than one value is chosen. */
fun selectedCountText(resources: android.content.res.Resources, count: Int): String =
    resources.getString(R.string.filtering_selected_count).replace(":count[Number]", count.toString(), ignoreCase = true)
