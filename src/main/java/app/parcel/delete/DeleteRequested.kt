/*
 * Event that deleteParcelCoroutine emits when removeDeliveries returns Success.
 */
package app.parcel.delete

object ParcelsDeleted : DeleteAction()
