/*
 * Singleton ParcelAction marker that carries no data.
 */
package parcel.deliver.state

object ClosedState : ParcelAction()
