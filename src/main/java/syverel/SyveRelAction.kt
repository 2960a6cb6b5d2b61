/*
 * Actions for the view model; only SyveRel carries data: an epoch-millisecond date, hour and
 * minute for SetReservationTimeState.
 */
package syverel

sealed class SyveRelAction {

    object ConfirmAction : SyveRelAction()

    object DismissAction : SyveRelAction()

    object CloseAction : SyveRelAction()

    object RetryAction : SyveRelAction()

    data class SyveRel(val date: Long, val hour: Int, val minute: Int) : SyveRelAction()
}
