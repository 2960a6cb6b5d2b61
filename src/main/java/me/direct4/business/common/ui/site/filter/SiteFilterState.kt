/*
 * Parcelable filter settings for the site list: whether disabled sites are shown, which Visibility
 * types are included, and the search text.
 */
package me.direct4.business.common.ui.site.filter

import android.os.Parcel
import android.os.Parcelable
import app.model.Visibility

data class SiteFilterState(
    val showDisabled: Boolean,
    val type: Set<Visibility>,
    val searchText: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written as an int flag, the set size, each type's enum name, and then the search
     * text. createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showDisabled) 1 else 0)
        parcel.writeInt(type.size)
        type.forEach { parcel.writeString(it.name) }
        parcel.writeString(searchText)
    }

    companion object CREATOR : Parcelable.Creator<SiteFilterState> {
        override fun createFromParcel(parcel: Parcel): SiteFilterState {
            val showDisabled = parcel.readInt() != 0
            val size = parcel.readInt()
            val types = LinkedHashSet<Visibility>(size)
            // valueOf throws on a name that is not a Visibility constant, and each !! throws on a
            // null string. LinkedHashSet keeps the order in which the types were written.
            repeat(size) { types += Visibility.valueOf(parcel.readString()!!) }
            val searchText = parcel.readString()
            return SiteFilterState(showDisabled, types, searchText!!)
        }

        override fun newArray(size: Int): Array<SiteFilterState?> = arrayOfNulls(size)
    }
}
