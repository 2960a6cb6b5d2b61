/*
 * Screens of the delivery flow, kept in the view state's screenStack, which reducers append to or
 * replace.
 */
package parcel.deliver.state

enum class DeliverStep {
    LOADING_SITE_DATA,
    SITE_GRID_VIEW,
    TOKEN_PLAYBACK,
    CONFIRM_PARCEL_INSIDE,
    FAILED_REASON,
    TAKE_PROOF_PHOTO,
    CLOSE_DOOR_TO_COMPLETE,
    SCAN_CONFIRM_CODE,
    ENTER_CONFIRM_CODE,
    CONFIRMATION_TIMEOUT,
    NO_OTHER_BOX_AVAILABLE,
    ALTERNATIVE_LOCATION,
    GRANT_BLUETOOTH_PERMISSIONS,
}
