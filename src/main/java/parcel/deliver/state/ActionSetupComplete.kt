/*
 * Data-free singleton ParcelAction; all senders share the single instance declared here.
 */
package parcel.deliver.state

object ActionSetupComplete : ParcelAction()
