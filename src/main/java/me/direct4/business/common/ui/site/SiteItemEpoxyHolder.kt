/*
 * Binds one site card in an Epoxy list, copying the model's @EpoxyAttribute values into the
 * SiteCardBinding views each time bind() runs. The name, address and owner texts are highlighted
 * against searchableText. isEnabled picks the card background and whether the picture is
 * greyscaled, and locationType drives the badge. Click, long-click and checkbox state are set
 * again on every bind, so a recycled view never keeps another item's handlers.
 */
package me.direct4.business.common.ui.site

import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.GrayscaleTransformation
import coil.transform.RoundedCornersTransformation
import parcel.action.ParcelAction
import app.ui.binding3.SiteCardBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import me.direct4.data.main.model.response.LocationDto
import app.model.Visibility
import search.highlight
import util.dpToPx
import util.setPlaceholder

@EpoxyModelClass
abstract class SiteItemEpoxyHolder : ViewBindingEpoxyModelWithHolder<SiteCardBinding>() {

    @EpoxyAttribute
    lateinit var location: LocationDto
    @EpoxyAttribute
    lateinit var contentName: String
    @EpoxyAttribute
    lateinit var locationAddress: String
    @EpoxyAttribute
    var locationType: Visibility? = null

    @EpoxyAttribute
    lateinit var ownerName: String
    /**
     * Passed as the only search term when highlighting the name, address and owner texts.
     */
    @EpoxyAttribute
    var searchableText: String = ""

    @EpoxyAttribute
    var imagePath: String? = null
    @EpoxyAttribute
    @JvmField
    var isEnabled: Boolean = false
    @EpoxyAttribute
    var checked: Boolean = false
    /**
     * When true, the checkbox is shown and a row tap reports a toggle instead of calling
     * onClickListener.
     */
    @EpoxyAttribute
    var showCheckBoxAction: Boolean = false

    @EpoxyAttribute
    var onClickListener: (() -> Unit)? = null
    @EpoxyAttribute
    var onLongPressListener: (() -> Unit)? = null
    @EpoxyAttribute
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    @EpoxyAttribute
    var onActionBtnClickListener: ((ParcelAction) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_site_card

    override fun SiteCardBinding.bind() {
        val context = rootLayout.context
        nameText.text = context.highlight(contentName, arrayOf(searchableText), false)
        locationText.text = context.highlight(locationAddress, arrayOf(searchableText), true)
        ownerText.text = context.highlight(ownerName, arrayOf(searchableText), true)

        cardLayout.background = ContextCompat.getDrawable(
            context,
            if (isEnabled) R.drawable.bg_parcel_card_done else R.drawable.bg_parcel_card_failed
        )

        // PUBLIC shows the public badge and any other non-null value shows the community badge.
        // Null hides the badge with GONE, so it takes no layout space.
        locationType?.let {
            if (it == Visibility.PUBLIC) {
                tvTypeBadge.setText(R.string.site_type_public)
                tvTypeBadge.setBackgroundResource(R.drawable.bg_site_type_public)
            } else {
                tvTypeBadge.setText(R.string.site_type_community)
                tvTypeBadge.setBackgroundResource(R.drawable.bg_site_type_community)
            }
            tvTypeBadge.visibility = View.VISIBLE
        } ?: run {
            tvTypeBadge.visibility = View.GONE
        }

        // A disabled site gets [Grayscale, RoundedCorners], so it is greyscaled before rounding;
        // an enabled site gets only [RoundedCorners]. All four corners use the same 16 dp radius.
        val transformations = buildList {
            if (!isEnabled) add(GrayscaleTransformation())
            val radius = 16.dpToPx.toFloat()
            add(RoundedCornersTransformation(radius, radius, radius, radius))
        }

        // Build the image request for the site picture and hand it to the image loader
        val imageView = ivSiteImage
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
        request.data(imagePath)
        request.target(imageView)
        request.setPlaceholder(R.drawable.placeholder_company)
        request.transformations(transformations.toList())
        // With the disk cache disabled, this picture is neither read from nor written to Coil's
        // disk cache.
        request.diskCachePolicy(CachePolicy.DISABLED)
        imageLoader.enqueue(request.build())

        // In checkbox mode a tap sends the opposite of the box's current state, so an unchecked
        // box reports true. The box itself changes only when the model is rebound with a new
        // checked value. The tap handler exists only when onClickListener is set, so checkbox mode
        // without it gets no row taps either.
        if (onClickListener != null) {
            rootLayout.setOnClickListener {
                if (showCheckBoxAction) onCheckedChangeListener?.invoke(!checkbox.isChecked)
                else onClickListener?.invoke()
            }
        } else {
            rootLayout.setOnClickListener(null)
        }
        if (onLongPressListener != null) {
            rootLayout.setOnLongClickListener {
                // Returning true consumes the long press, so no ordinary click follows it.
                onLongPressListener?.invoke()
                true
            }
        } else {
            rootLayout.setOnLongClickListener(null)
        }
        checkbox.visibility = if (showCheckBoxAction) View.VISIBLE else View.GONE
        checkbox.isChecked = checked
    }

}
