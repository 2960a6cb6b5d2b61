/*
 * Represents a parcelable filter choice that is either every option or an explicit list of chosen
 * items.
 */
package me.direct4.business.common.ui.parcel.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

sealed class FilterSelectionList<T> : Parcelable {
    // Carries no items; every instance counts as equal
    @Parcelize
    class AllSelected<T> : FilterSelectionList<T>() {
        override fun equals(other: Any?): Boolean = other is AllSelected<*>
        override fun hashCode(): Int = AllSelected::class.java.hashCode()
    }

    @Parcelize
    data class SelectedItems<T>(val items: @RawValue List<T>) : FilterSelectionList<T>()
}
