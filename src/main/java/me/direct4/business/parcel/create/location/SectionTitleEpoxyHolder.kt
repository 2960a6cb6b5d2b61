/*
 * Epoxy row that shows a section heading with an optional icon at its start, both set in bind from
 * the attributes given to the model.
 */
package me.direct4.business.parcel.create.location

import androidx.annotation.LayoutRes
import ui.binding.TitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class SectionTitleEpoxyHolder : ViewBindingEpoxyModelWithHolder<TitleBinding>() {

    /**
     * The default 0 shows no icon, because the compound drawable setter treats resource id 0 as
     * none.
     */
    @EpoxyAttribute
    var iconRes: Int = 0

    @EpoxyAttribute
    lateinit var title: String

    override fun TitleBinding.bind() {
        this.title.text = this@SectionTitleEpoxyHolder.title
        // The icon is placed at the relative start, so in right-to-left layouts it appears on the
        // right.
        this.title.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    @LayoutRes
    override fun getDefaultLayout(): Int =
        R.layout.item_section_title
}
