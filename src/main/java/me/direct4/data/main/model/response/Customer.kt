/*
 * Customer contact record that serves as both a JSON model and an Android Parcelable; all seven
 * fields are nullable strings, written to and read from a parcel in one fixed order.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(
        val name: String?,
        val phone: String?,
        val address: String?,
        val post: String?,
        val town: String?,
        val countryCode: String?,
        val street: String?) : Parcelable {
    
    /**
     * Parcels store no field names, so this write order must match the readString order in
     * createFromParcel; swapping two lines would swap those values on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(post)
        parcel.writeString(town)
        parcel.writeString(countryCode)
        parcel.writeString(street)
    }
    
    override fun describeContents(): Int = 0
    
    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer = Customer(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        
        /**
         * Supplies typed arrays for the Parcelable contract, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }
}
