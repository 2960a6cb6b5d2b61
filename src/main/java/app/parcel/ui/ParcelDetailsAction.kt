/*
 * Lists every parameterless user action on the parcel details screen. Each action is a singleton
 * object with no data, so handlers can match it in an exhaustive `when` and compare by identity.
 */
package app.parcel.ui

sealed class ParcelDetailsAction {
    object ParcelBackAction : ParcelDetailsAction()

    object ParcelCallAction : ParcelDetailsAction()

    object ParcelChatAction : ParcelDetailsAction()

    object ParcelShareAction : ParcelDetailsAction()

    object ParcelSupportAction : ParcelDetailsAction()

    object ParcelHelpAction : ParcelDetailsAction()

    object ParcelReportAction : ParcelDetailsAction()

    object ParcelCancelAction : ParcelDetailsAction()

    object ParcelRescheduleAction : ParcelDetailsAction()

    object ParcelRefreshAction : ParcelDetailsAction()
}
