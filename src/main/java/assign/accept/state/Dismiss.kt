/*
 * Singleton event that assignDelivery sends after a successful assignment request.
 */
package assign.accept.state

public object Dismiss : AcceptParcelEvent()
