/*
 * Data-free singleton ParcelAction; every user shares its one declared instance.
 */
package parcel.deliver.state

object ActionRetry : ParcelAction()
