/*
 * Reducer that replaces multiSpaces with the given configs. ClearConfigsLambda undoes this by
 * setting an empty list.
 */
package sites.spaces

import me.direct4.data.main.model.response.MultiboxConfigExtResponse

internal class SetMultispaceConfigsLambda(val configs: List<MultiboxConfigExtResponse>) :
  Function1<SiteSpacesViewState, SiteSpacesViewState> {
  override operator fun invoke(state: SiteSpacesViewState) = state.copy(multiSpaces = configs)
}
