/*
 * Action carrying the box-loading error and request key from LoadBoxesForSiteCoroutine.
 */
package parcel.deliver.state

import result.Result

class LoadBoxesFailedEvent(
    val errorResult: Result.ErrorResult,
    val requestKey: String?
) : ParcelAction()
