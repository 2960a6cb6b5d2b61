/*
 * Event carrying the failed Result that assignDelivery sends when assignment fails.
 */
package assign.accept.state

import result.Result

data class ShowRequestError(val errorResult: Result.ErrorResult) : AcceptParcelEvent()
