/*
 * Holds a sender and a receiver Customer, built from JSON and passed between Android components as
 * a Parcelable.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParcelInfo(val sender: Customer, val receiver: Customer) : Parcelable {
    override fun describeContents() = 0

    /**
     * Sender is written before receiver and createFromParcel reads them back in that same order,
     * so changing either side alone would swap the two customers.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        sender.writeToParcel(out, flags)
        receiver.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelInfo> = ParcelInfoCreator()

        class ParcelInfoCreator : Parcelable.Creator<ParcelInfo> {
            override fun createFromParcel(parcel: Parcel): ParcelInfo {
                return ParcelInfo(
                        Customer.CREATOR.createFromParcel(parcel),
                        Customer.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<ParcelInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
