/*
 * An Epoxy model for one alternative-location row, made of a radio button, its label and a name
 * and address form. The form shows only when the row is the manual-input option and is selected.
 * Binding sends row clicks and text edits to the callbacks set as attributes.
 */
package me.direct4.business.parcel.deliver.syneRex

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ui.binding.AddressFormBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import parcel.deliver.state.AltLocationType

@EpoxyModelClass
abstract class SyneRexEpoxy : ViewBindingEpoxyModelWithHolder<AddressFormBinding>() {

    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    var altLocation: AltLocationType? = null

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var onClickRadioButtonListener: () -> Unit

    @EpoxyAttribute
    lateinit var nameChangeListener: (String) -> Unit

    @EpoxyAttribute
    lateinit var addressChangeListener: (String) -> Unit

    override fun getDefaultLayout() = R.layout.item_alternative_location

    override fun AddressFormBinding.bind() {
        root.setOnClickListener { onClickRadioButtonListener() }
        (edtName.tag as? TextWatcher)?.let { edtName.removeTextChangedListener(it) }
        edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, b: Int, c: Int) = Unit
            // The full current text is passed on after every edit, not just the changed part.
            override fun afterTextChanged(s: Editable?) { nameChangeListener(s.toString()) }
        }.also { edtName.tag = it })
        (edtAddress.tag as? TextWatcher)?.let { edtAddress.removeTextChangedListener(it) }
        edtAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, b: Int, c: Int) = Unit
            override fun afterTextChanged(s: Editable?) { addressChangeListener(s.toString()) }
        }.also { edtAddress.tag = it })

        radioButton.isChecked = selected
        // ManualInput with selected false gives GONE, and any other type gives GONE whether or not
        // it is selected.
        llManual.visibility =
            if (altLocation == AltLocationType.ManualInput && selected) View.VISIBLE else View.GONE
        // altLocation must be set before bind. A null value throws here, after the listeners have
        // already been attached.
        tvSyneRex.text = altLocation!!.resolveText(context)
    }
}
