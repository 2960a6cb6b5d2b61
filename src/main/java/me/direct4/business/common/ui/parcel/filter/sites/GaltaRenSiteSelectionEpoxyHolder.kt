/*
 * An Epoxy row model for one selectable site. bind copies the name, checked flag and image path
 * into the row's views. A tap only reports the toggled value to onClickListener, so the row
 * changes once the model is rebuilt with a new isChecked.
 */
package me.direct4.business.common.ui.parcel.filter.sites

import android.content.res.Resources
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import databinding.ItemLocationSelectBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class GaltaRenSiteSelectionEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemLocationSelectBinding>() {

    @EpoxyAttribute
    lateinit var name: String

    @EpoxyAttribute
    var imagePath: String? = null

    @EpoxyAttribute
    @JvmField
    var isChecked: Boolean = false

    @EpoxyAttribute
    lateinit var onClickListener: (newCheckedState: Boolean) -> Unit

    override fun ItemLocationSelectBinding.bind() {
        tvName.text = name
        cbSelected.isChecked = isChecked

        ivLocation.load(imagePath) {
            placeholder(R.drawable.placeholder_company)
            // Each corner radius is 10 dp turned into pixels with the system display density, so
            // at density 2.0 every corner is rounded by 20 px.
            transformations(RoundedCornersTransformation(topLeft = (10f *
                Resources.getSystem().displayMetrics.density), topRight = (10f *
                Resources.getSystem().displayMetrics.density), bottomLeft = (10f *
                Resources.getSystem().displayMetrics.density), bottomRight = (10f *
                Resources.getSystem().displayMetrics.density)))
        }

        root.setOnClickListener {
            // Sends the opposite of what the checkbox shows now, for example false while it is
            // ticked; nothing here changes the checkbox itself.
            onClickListener(!cbSelected.isChecked)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_location_select
}
