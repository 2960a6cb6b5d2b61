/*
 * Reducer that sets permissionsGranted to true and leaves every other field unchanged.
 */
package app.boxupdate

internal object SetPermissionsGrantedReducer :
    (UpdateBoxViewState) -> UpdateBoxViewState by({ viewState ->
        viewState.copy(permissionsGranted = true)
    })
