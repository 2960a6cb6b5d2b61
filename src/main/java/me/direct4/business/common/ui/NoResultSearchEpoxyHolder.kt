/*
 * Epoxy model for the search item shown when a query finds nothing, with the query inserted into
 * the message text.
 */
package me.direct4.business.common.ui

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding3.ItemErrorSearchBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

/**
 * Search - No Result Error Item
 */
@EpoxyModelClass
abstract class NoResultSearchEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemErrorSearchBinding>() {
    @EpoxyAttribute
    lateinit var query: String

    /**
     * Every occurrence of ":query[Text]" in the resource string is replaced, matched
     * case-insensitively. query must be set before bind, because reading an unset lateinit throws.
     */
    override fun ItemErrorSearchBinding.bind(): Unit = let { binding ->
        binding.tvMessage.text = binding.root.resources.getString(R.string.error_placeholder_no_search_result)
            .replace(":query[Text]", query, ignoreCase = true)
    }

    public override fun getDefaultLayout(): Int = R.layout.item_error_search
}
