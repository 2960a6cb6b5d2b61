/*
 * Epoxy list model for a history section header that shows a date and a pluralised parcel count.
 * Epoxy's annotation processor builds the concrete model from the two attributes.
 */
package me.direct4.business.parcel.history

import ui.binding.DateParcelCountBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.util.time.DateFormats
import java.time.OffsetDateTime
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class ParcelSectionDateEpoxyHolder : ViewBindingEpoxyModelWithHolder<DateParcelCountBinding>() {
    /**
     * Must be set before bind runs, or the lateinit access throws.
     */
    @EpoxyAttribute lateinit var date: OffsetDateTime
    @EpoxyAttribute var parcelCount: Int = 0

    override fun DateParcelCountBinding.bind() {
        // applying the value to the view
        tvDate.text = DateFormats.formatOmittingYearIfCurrent(this@ParcelSectionDateEpoxyHolder.date, true)
        // parcelCount picks the plural form, and the :count[Number] placeholder in it is replaced
        // by the number, matched in any case.
        tvParcelCount.text = root.context.resources.getQuantityString(R.plurals.parcel_history_x_parcels_label, this@ParcelSectionDateEpoxyHolder.parcelCount)
            .replace(":count[Number]", this@ParcelSectionDateEpoxyHolder.parcelCount.toString(), ignoreCase = true)
    }

    override fun getDefaultLayout(): Int = R.layout.item_section_parcel_date
}
