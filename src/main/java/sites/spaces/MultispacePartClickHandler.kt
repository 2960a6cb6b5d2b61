/*
 * Click callback for one multispace part. It submits the terminal id and door index to the
 * fragment's view model as an OnMultispacePartClick event.
 */
package sites.spaces

import me.direct4.business.sites.spaces.SiteSpacesFragment

internal class MultispacePartClickHandler(val fragment: SiteSpacesFragment) : Function2<Int, Int, Unit> {
  override operator fun invoke(terminalId: Int, doorIndex: Int) {
    fragment.viewModel.submitAction(
      SiteSpacesEvent.OnMultispacePartClick(
        terminalId = terminalId,
        doorIndex = doorIndex
      )
    )
  }

}
