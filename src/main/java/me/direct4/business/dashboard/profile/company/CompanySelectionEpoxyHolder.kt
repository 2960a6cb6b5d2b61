/*
 * Renders one company row in a selectable list: the logo loads asynchronously with a placeholder
 * and rounded corners, the name is highlighted against the current search query, and a tag marks
 * the selected company. Every field is an Epoxy attribute, so it must be set before bind runs. A
 * change to any of them makes Epoxy treat the model as different and rebind the row.
 */
package me.direct4.business.dashboard.profile.company

import android.content.Context
import android.content.res.Resources
import androidx.core.view.isVisible
import app.binding.CompanyItemBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import coil.request.CachePolicy
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import search.highlight

@EpoxyModelClass
abstract class CompanySelectionEpoxyHolder : ViewBindingEpoxyModelWithHolder<CompanyItemBinding>() {

    @EpoxyAttribute
    lateinit var context: Context

    @EpoxyAttribute
    lateinit var companyName: String

    @EpoxyAttribute
    lateinit var companyRole: String

    @EpoxyAttribute
    var companyLogoImage: String? = null

    @EpoxyAttribute
    var selectedCompany: Boolean = false

    @EpoxyAttribute
    lateinit var searchQuery: String

    @EpoxyAttribute
    lateinit var onClickListener: () -> Unit

    public override fun getDefaultLayout(): Int = R.layout.item_company_selection

    override fun CompanyItemBinding.bind() {
        // The listener is set again on every bind, so a recycled view calls the callback of the
        // row it now shows, not the row it showed before.
        root.setOnClickListener { onClickListener() }
        ivCompanyAvatar.load(companyLogoImage) {
            crossfade(true)
            placeholder(R.drawable.placeholder_company)
            // 12dp corner radius in pixels
            val radius = Resources.getSystem().displayMetrics.density * 12f
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            // The memory cache is disabled, so the in-memory bitmap cache is neither read nor
            // written for this request and each bind goes through the loader again.
            memoryCachePolicy(CachePolicy.DISABLED)
        }
        // The name is matched case-insensitively against the single query string, so "acme"
        // highlights part of "ACME Ltd".
        tvCompanyName.text = highlight(
            context = context,
            searchInput = companyName,
            search = arrayOf(searchQuery),
            ignoreCasing = true
        )
        tvCompanyUserRole.text = companyRole
        // The tag is shown only on the row whose selectedCompany flag is true and is hidden on
        // every other row.
        ivAvatarTag.isVisible = selectedCompany
    }
}
