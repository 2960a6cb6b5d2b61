/*
 * A suspending extension on UpdateBoxViewModel that does no work and returns at once.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun UpdateBoxViewModel.emptyCoroutine() { }
