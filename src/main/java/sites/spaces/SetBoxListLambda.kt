/*
 * A state reducer that holds the loaded boxes and, when applied to a view state, returns a copy
 * with them and every other field unchanged.
 */
package sites.spaces

import me.direct4.data.main.model.response.BoxDto

internal class SetBoxListLambda(val boxes: List<BoxDto>) :
  Function1<SiteSpacesViewState, SiteSpacesViewState> {
  /**
   * Replaces the box list with the one just loaded.
   */
  override operator fun invoke(state: SiteSpacesViewState) = state.copy(boxes = boxes)
}
