/*
 * Singleton ParcelAction that carries no data.
 */
package parcel.deliver.state

object EmptyState : ParcelAction()
