/*
 * Reducer that copies the state with an empty multiSpaces list.
 */
package sites.spaces

internal object ClearConfigsLambda : Function1<SiteSpacesViewState, SiteSpacesViewState> {
  override operator fun invoke(state: SiteSpacesViewState) = state.copy(multiSpaces = emptyList())
}
