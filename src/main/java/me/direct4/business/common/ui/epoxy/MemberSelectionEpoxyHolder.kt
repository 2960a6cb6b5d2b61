/*
 * Epoxy model for a member row that shows a name and initials with either a radio button in
 * single-select mode or a check box otherwise, and reports taps through onClickListener.
 */
package me.direct4.business.common.ui.epoxy

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding3.ItemMemberSelectBinding
import me.direct4.business.R

@EpoxyModelClass
abstract class MemberSelectionEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemMemberSelectBinding>() {

    @EpoxyAttribute
    var singleSelect: Boolean = true

    @EpoxyAttribute
    @JvmField
    var isChecked: Boolean = false

    @EpoxyAttribute
    lateinit var name: String

    @EpoxyAttribute
    lateinit var initials: String

    @EpoxyAttribute
    lateinit var onClickListener: (Boolean) -> Unit

    override fun ItemMemberSelectBinding.bind(): Unit = let { binding ->
        binding.tvName.text = name
        if (singleSelect) {
            binding.radioButton.isVisible = true
            binding.radioButton.isChecked = isChecked
            binding.checkBox.isVisible = false
        } else {
            binding.checkBox.isVisible = true
            binding.checkBox.isChecked = isChecked
            binding.radioButton.isVisible = false
        }
        binding.tvInitial.text = initials
        binding.root.setOnClickListener {
            // The callback receives the opposite of the check box's current state, so a checked
            // box passes false. In single-select mode, the hidden check box is the one still read.
            onClickListener(!binding.checkBox.isChecked)
        }
    }

    public override fun getDefaultLayout(): Int = R.layout.item_member_select
}
