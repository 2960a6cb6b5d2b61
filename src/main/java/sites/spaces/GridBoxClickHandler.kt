/*
 * Click callback that sends the clicked grid index to the fragment's view model as an
 * OnGridBoxClick event.
 */
package sites.spaces

import me.direct4.business.sites.spaces.SiteSpacesFragment

internal class GridBoxClickHandler(val fragment: SiteSpacesFragment) : Function1<Int, Unit> {
  override operator fun invoke(index: Int) {
    fragment.viewModel.submitAction(SiteSpacesEvent.OnGridBoxClick(index))
  }
}
