/*
 * Epoxy model for one row of the language list: it shows the local and English names of a language
 * and a radio button that mirrors isChecked. A tap on the row reports the toggled state to the
 * caller, which decides whether the selection changes.
 */
package me.direct4.business.settings.language

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import settingsbinding.ItemLanguageSelectBinding

@EpoxyModelClass
abstract class LanguageSelectionEpoxyHolder :
    ViewBindingEpoxyModelWithHolder<ItemLanguageSelectBinding>() {

    @EpoxyAttribute
    lateinit var languageNameLocal: String

    @EpoxyAttribute
    lateinit var languageNameEnglish: String

    @EpoxyAttribute
    @JvmField
    var isChecked: Boolean = false

    /**
     * DoNotHash keeps the listener out of the model's equality check, so a new lambda on each
     * build does not by itself force the row to rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClickListener: (Boolean) -> Unit

    override fun getDefaultLayout(): Int = R.layout.item_language_select

    override fun ItemLanguageSelectBinding.bind() {
        tvNameLocal.text = languageNameLocal
        tvNameEnglish.text = languageNameEnglish
        radioButton.isVisible = true
        radioButton.isChecked = isChecked
        root.setOnClickListener {
            // Passes the inverse of the bound state, so tapping a checked row sends false and
            // tapping an unchecked row sends true.
            onClickListener(!isChecked)
        }
    }

}
