/*
 * These names match some of the update screen's keys, but as constants of a separate enum they
 * never compare equal.
 */
package app.openbox

/**
 * Request keys of the open-box screen's dialogs; results are listened for under each name.
 */
enum class OpenBoxRequestKey {
    REQUEST_KEY_LOADING_TOKEN_FAILED,
    REQUEST_KEY_BT_CONNECTION_FAILED,
    REQUEST_KEY_LOCATION_SERVICE_FAILED,
    REQUEST_KEY_OPENING_ERROR,
    REQUEST_KEY_EXIT_CONFIRM,
}
