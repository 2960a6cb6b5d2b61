/*
 * Builds one Epoxy space item from the state's box and its location and adds it to the collector.
 * Its fields are filled only when box is non-null; the item is added either way.
 */
package app.boxupdate

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import me.direct4.business.common.ui.space.SpaceItemEpoxyHolder_
import me.direct4.data.main.model.response.EBoxModelType

class BoxListItemBuilder(private val state: UpdateBoxViewState) : ((ModelCollector, Context) -> Unit) {
  override fun invoke(controller: ModelCollector, context: Context) {
    val spaceItemViewStub = SpaceItemEpoxyHolder_()
    state.box?.let { box ->
      state.location.apply {
        // Inside apply, bare names such as id refer to the location, so box 7 at location 3 gives
        // the id "space 7 3".
        spaceItemViewStub.id("space " + box.id + " " + id)
        spaceItemViewStub.location(this)
        spaceItemViewStub.contentName(name)

        // MULTIBOX_TYPE_A boxes get no position line; every other type shows the friendly name and
        // terminal id.
        if (box.boxModelType == EBoxModelType.MULTIBOX_TYPE_A) {
          spaceItemViewStub.boxPositionName(null)
        } else {
          spaceItemViewStub.boxPositionName("${box.friendlyName} TID: ${box.terminalId}")
        }
        spaceItemViewStub.locationAddress("$address, $city")
        spaceItemViewStub.ownerName(company.name)
        spaceItemViewStub.isEnabled(isEnabled)
        spaceItemViewStub.locationType(locationType)
        spaceItemViewStub.imagePath(images?.firstImage()?.imagePath)
      }
    }
    controller.add(spaceItemViewStub)
  }
}
