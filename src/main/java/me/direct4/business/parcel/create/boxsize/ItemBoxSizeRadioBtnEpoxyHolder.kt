/*
 * Renders one selectable box-size row. bind fills in the name, the check state and the
 * availability text. When availableCount is above zero it enables the row with success colours and
 * a click handler; otherwise it disables the row and the radio button and uses critical colours.
 */
package me.direct4.business.parcel.create.boxsize

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import databinding.ItemBoxTypeRadioBtnBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import util.ParcelItemBinder

@EpoxyModelClass
abstract class ItemBoxSizeRadioBtnEpoxyHolder :
    ViewBindingEpoxyModelWithHolder<ItemBoxTypeRadioBtnBinding>() {

    @EpoxyAttribute
    var name: String? = null

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var availableCount: Int = 0

    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    lateinit var onClickListener: () -> Unit

    override fun ItemBoxTypeRadioBtnBinding.bind() {
        tvName.text = name

        radioButton.isChecked = selected

        tvAvailability.text = ParcelItemBinder.availabilityText(context.resources, availableCount)

        // A count of 3 takes this branch and makes the row clickable; 0 or any negative count goes
        // to the disabled branch.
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

    override fun getDefaultLayout(): Int = R.layout.item_box_type_radio_btn
}
