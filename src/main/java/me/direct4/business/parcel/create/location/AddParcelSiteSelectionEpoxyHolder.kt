/*
 * Epoxy list row for one site that can be picked for a new parcel, showing its name, a rounded
 * thumbnail and an availability status. Epoxy sets the annotated attributes on the model before
 * calling bind. From these, bind fills the row, and the available flag decides both the status
 * text and colour and whether a tap reaches the callback.
 */
package me.direct4.business.parcel.create.location

import androidx.annotation.LayoutRes
import ui.binding.ItemStatusBinding
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import app.util.setTextColorRes
import util.dpToPx
import util.setPlaceholder as withPlaceholder

@EpoxyModelClass
abstract class AddParcelSiteSelectionEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemStatusBinding>() {

    @EpoxyAttribute
    lateinit var name: String

    @EpoxyAttribute
    var imagePath: String? = null

    @EpoxyAttribute
    lateinit var onClickListener: () -> Unit

    @EpoxyAttribute
    var available = false

    override fun ItemStatusBinding.bind() {
        this.name.text = this@AddParcelSiteSelectionEpoxyHolder.name
        this.imageView.load(imagePath) {
            withPlaceholder(R.drawable.placeholder_company)
            transformations(RoundedCornersTransformation(10.dpToPx.toFloat()))
            // The thumbnail is not read from or written to Coil's memory cache, so each bind loads
            // the image again.
            memoryCachePolicy(CachePolicy.DISABLED)
        }

        if (available) {
            tvStatus.setText(R.string.general_available)
            tvStatus.setTextColorRes(R.color.decorative_success)
        } else {
            tvStatus.setText(R.string.add_new_parcel_no_available_spaces)
            tvStatus.setTextColorRes(R.color.decorative_critical)
        }

        // Unavailable sites cannot be tapped, so the callback only runs for sites that have free
        // space.
        if (available) {
            root.setOnClickListener { onClickListener.invoke() }
        } else {
            // Epoxy reuses row views, so a listener left over from an earlier available site must
            // be cleared here.
            root.setOnClickListener(null)
        }
    }

    @LayoutRes
    override fun getDefaultLayout(): Int = R.layout.item_parcel_site_selection
}
