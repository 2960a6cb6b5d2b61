/*
 * Describes one company member. It is read from JSON through the generated Moshi adapter and sent
 * between Android components as a Parcelable. writeToParcel and createFromParcel use the same
 * field order, and the two Booleans travel as Ints.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyMemberDto(
    val userId: Int,
    val firstName: String,
    val lastName: String,
    val msisdn: String,
    val isDisabled: Boolean,
    val hasMemberCourierRole: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(msisdn)
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero Int as true.
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(if (hasMemberCourierRole) 1 else 0)
    }

    /**
     * Joins the two names with one space, so "Ana" and "Li" give "Ana Li". An empty lastName
     * leaves a trailing space.
     */
    fun fullName(): String = listOf(firstName, lastName).joinToString(" ")

    companion object CREATOR : Parcelable.Creator<CompanyMemberDto> {
        override fun createFromParcel(parcel: Parcel): CompanyMemberDto {
            return CompanyMemberDto(
                userId = parcel.readInt(),
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                msisdn = parcel.readString()!!,
                isDisabled = parcel.readInt() != 0,
                hasMemberCourierRole = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CompanyMemberDto?> = arrayOfNulls(size)
    }
}
