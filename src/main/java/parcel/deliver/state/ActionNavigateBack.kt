/*
 * Stateless singleton action, sent on the event channel to navigate back.
 */
package parcel.deliver.state

object ActionNavigateBack : ParcelAction()
