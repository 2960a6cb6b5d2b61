/*
 * A singleton ParcelAction that carries no data of its own.
 */
package parcel.deliver.state

object ConfirmAction : ParcelAction()
