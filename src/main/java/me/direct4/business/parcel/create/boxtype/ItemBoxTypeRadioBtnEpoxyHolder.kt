/*
 * Renders one selectable box-type row. The title comes from box through getBoxModelName.
 * availableCount alone decides the row's state: enabled, clickable and in success colours, or
 * disabled and in critical colours.
 */
package me.direct4.business.parcel.create.boxtype

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import databinding.ItemBoxTypeRadioBtnBinding
import ui.parcel.resources.getBoxModelName
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import util.ParcelItemBinder

@EpoxyModelClass
abstract class ItemBoxTypeRadioBtnEpoxyHolder :
    ViewBindingEpoxyModelWithHolder<ItemBoxTypeRadioBtnBinding>() {

    @EpoxyAttribute
    var name: String? = null

    @EpoxyAttribute
    lateinit var box: AvailabilityCountByModelItemDto

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var availableCount: Int = 0

    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    lateinit var onClickListener: () -> Unit

    override fun ItemBoxTypeRadioBtnBinding.bind() {
        tvName.text = box.getBoxModelName(context)

        radioButton.isChecked = selected

        tvAvailability.text = ParcelItemBinder.availabilityText(context.resources, availableCount)

        // With an availableCount of 2 the row is enabled and tapping it invokes onClickListener;
        // with 0 the else branch disables both the row and the radio button.
        if (availableCount > 0) {
            root.isEnabled = true
            root.setOnClickListener { onClickListener.invoke() }
            tvName.setTextColor(context.getColor(R.color.text_default))
            ParcelItemBinder.setTintColorRes(tvAvailability, R.color.decorative_success)
            tvAvailability.setTextColor(context.getColor(R.color.text_success))
        } else {
            root.isEnabled = false
            tvName.setTextColor(context.getColor(R.color.text_disabled))
            ParcelItemBinder.setTintColorRes(tvAvailability, R.color.decorative_critical)
            tvAvailability.setTextColor(context.getColor(R.color.text_critical))
            radioButton.isEnabled = false
        }

    }

    /**
     * Shares the row layout and binding class with the box-size row.
     */
    override fun getDefaultLayout(): Int = R.layout.item_box_type_radio_btn
}
