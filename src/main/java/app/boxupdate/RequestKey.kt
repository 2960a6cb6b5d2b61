/*
 * Each constant's name serves as its dialog's key, so renaming a constant changes where that
 * dialog's result is delivered.
 */
package app.boxupdate

/**
 * Request keys of the update screen's dialogs; results are listened for under each name.
 */
enum class RequestKey {
    REQUEST_KEY_LOADING_TOKEN_FAILED,
    REQUEST_KEY_OPENING_ERROR,
    REQUEST_KEY_EXIT_CONFIRM,
    REQUEST_KEY_BT_CONNECTION_FAILED,
    REQUEST_KEY_UPDATE_CHECK_FAILED,
}
