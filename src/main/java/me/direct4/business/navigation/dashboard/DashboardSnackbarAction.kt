/*
 * Carries two parcelable dashboard snackbar actions, one for a created parcel and one for a
 * delivery result, each holding an integer delivery id. Each subclass writes its fields to a
 * Parcel in a fixed order, and its CREATOR reads them back in that same order, so the writer and
 * reader must change together. Equality and hash codes are built from the fields, so an action
 * rebuilt from a parcel equals the one that was written.
 */
package me.direct4.business.navigation.dashboard

import app.camera.EnumLabels
import enums.EnumHashes

import android.os.Parcel
import android.os.Parcelable

sealed class DashboardSnackbarAction : Parcelable {

    class ParcelCreated(val deliveryId: Int) : DashboardSnackbarAction() {
        override fun toString() = "ParcelCreated(deliveryId=$deliveryId)"
        override fun describeContents(): Int = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParcelCreated) return false
            return deliveryId == other.deliveryId
        }
        override fun hashCode() = deliveryId.hashCode()
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(deliveryId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelCreated> = object : Parcelable.Creator<ParcelCreated> {
                override fun createFromParcel(inp: Parcel) = ParcelCreated(
                    inp.readInt(),
                )
                override fun newArray(size: Int) = arrayOfNulls<ParcelCreated>(size)
            }
        }
    }

    class DeliverResult(
        val deliveryId: Int,
        val outcome: Int,
    ) : DashboardSnackbarAction() {
        init {
            // The check sits in the constructor, so an instance rebuilt through CREATOR passes the
            // same check as one built directly.
            EnumLabels.requireNonNull(outcome, "outcome")
        }
        override fun toString(): String {
            return "DeliverResult(deliveryId=$deliveryId, outcome=${ EnumLabels.deliverOutcomeName(outcome) })"
        }
        override fun describeContents(): Int = 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeliverResult) return false
            if (deliveryId != other.deliveryId) return false
            if (outcome != other.outcome) return false
            return true
        }
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + deliveryId.hashCode()
            // The outcome's part of the hash comes from EnumHashes.hashOf rather than from the int
            // itself, mixed in with the usual 31 multiplier.
            result = 31 * result + EnumHashes.hashOf(outcome)
            return result
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(deliveryId)
            // The outcome is written as a name string, not as an int, and createFromParcel turns
            // it back with EnumLabels.parseOutcome, so both must agree on the same names.
            out.writeString(EnumLabels.deliverOutcomeName(outcome))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeliverResult> = object : Parcelable.Creator<DeliverResult> {
                // Reads the id first and then the outcome string, matching the write order.
                override fun createFromParcel(inp: Parcel) = DeliverResult(
                    inp.readInt(),
                    EnumLabels.parseOutcome(inp.readString()),
                )
                override fun newArray(size: Int) = arrayOfNulls<DeliverResult>(size)
            }
        }
    }
}
