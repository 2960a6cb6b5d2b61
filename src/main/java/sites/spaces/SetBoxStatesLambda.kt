/*
 * Reducer that replaces boxUpdateAvailableMap with the given Int-to-Boolean map and keeps all
 * other fields.
 */
package sites.spaces

internal class SetBoxStatesLambda(val boxStates: Map<Int, Boolean>) :
  Function1<SiteSpacesViewState, SiteSpacesViewState> {
  override operator fun invoke(state: SiteSpacesViewState) = state.copy(boxUpdateAvailableMap = boxStates)
}
