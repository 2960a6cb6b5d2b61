/*
 * Names the reasons why opening a space can fail and maps locker error codes onto them.
 */
package me.direct4.business.common.openspace.error

import app.locker.ErrorCode

/**
 * Why a space did not open, as the opening-error dialog reports it back to its screen: the box's
 * connection or Bluetooth, the token, or an error the box itself reported.
 */
enum class OpeningError {
    CONNECTION_FAILED,
    BT_NOT_FOUND,
    LOADING_TOKEN_FAILED,
    BOX_ERROR;

    companion object {
        /** The locker's own error codes are all errors the box reported. */
        fun from(errorCode: ErrorCode): OpeningError = when (errorCode) {
            // Every ErrorCode, SYSTEM_ERROR or any other, yields BOX_ERROR.
            ErrorCode.SYSTEM_ERROR -> BOX_ERROR
            else -> BOX_ERROR
        }
    }
}
