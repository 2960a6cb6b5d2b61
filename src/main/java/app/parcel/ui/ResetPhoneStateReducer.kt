/*
 * A singleton parcel details effect that carries no data.
 */
package app.parcel.ui

object ResetPhoneStateReducer : ParcelDetailsEffect()
