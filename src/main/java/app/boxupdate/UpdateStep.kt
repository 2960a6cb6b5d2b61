/*
 * The screens of the box update flow, which are the values held in screenStack.
 */
package app.boxupdate

enum class UpdateStep {
    DESCRIPTION,
    GRANT_BLUETOOTH_PERMISSIONS,
    UPDATE,
    SUCCESSFUL
}
