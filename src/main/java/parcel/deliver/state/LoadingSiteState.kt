/*
 * Singleton ParcelAction with no data, matched by identity.
 */
package parcel.deliver.state

object LoadingSiteState : ParcelAction()
