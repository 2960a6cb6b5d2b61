/*
 * Events that site spaces handlers pass to the view model through submitAction. Of the door
 * indexes, only the one in OnOpenSpace is nullable.
 */
package sites.spaces

sealed class SiteSpacesEvent {
  object Refresh : SiteSpacesEvent()
  data class OnGridBoxClick(val boxId: Int) : SiteSpacesEvent()
  data class OnMultispacePartClick(val terminalId: Int, val doorIndex: Int) : SiteSpacesEvent()
  data class OnOpenSpace(val boxId: Int, val doorIndex: Int?) : SiteSpacesEvent()
  data class OnOpenAll(val boxId: Int) : SiteSpacesEvent()
  data class OnUpdateBox(val boxId: Int) : SiteSpacesEvent()
}
