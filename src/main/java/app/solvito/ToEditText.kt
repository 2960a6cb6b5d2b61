/*
 * Shared keys for the bundle the sheet returns with the found location.
 */
package app.solvito

const val RESULT_ARGS_LOCATION = "RESULT_ARGS_LOCATION"

const val LOCATION_BY_BOX_ID_RESULT_REQUEST_KEY = "LOCATION_BY_BOX_ID_RESULT_REQUEST_KEY"
