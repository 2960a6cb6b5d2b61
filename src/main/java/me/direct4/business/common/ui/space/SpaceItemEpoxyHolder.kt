/*
 * Binds one space card in an Epoxy list; it works like the site card but adds an optional box
 * position line. Each bind() call highlights the name, position, address and owner against
 * searchableText. It then sets the background and badge from isEnabled and locationType and
 * enqueues a Coil image load. It also resets click, long-click and checkbox state, so recycled
 * views carry no stale handlers or check marks.
 */
package me.direct4.business.common.ui.space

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
import app.ui.binding3.BoxCardBinding
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import me.direct4.data.main.model.response.LocationDto
import app.model.Visibility
import search.highlight
import util.dpToPx
import util.setPlaceholder

@EpoxyModelClass
abstract class SpaceItemEpoxyHolder : ViewBindingEpoxyModelWithHolder<BoxCardBinding>() {

    @EpoxyAttribute
    lateinit var location: LocationDto
    @EpoxyAttribute
    lateinit var contentName: String
    /**
     * Optional. When null, the position line is hidden.
     */
    @EpoxyAttribute
    var boxPositionName: String? = null
    @EpoxyAttribute
    lateinit var locationAddress: String
    @EpoxyAttribute
    var locationType: Visibility? = null
    @EpoxyAttribute
    lateinit var ownerName: String

    @EpoxyAttribute
    var searchableText: String = ""

    @EpoxyAttribute
    var imagePath: String? = null
    @EpoxyAttribute
    @JvmField
    var isEnabled: Boolean = false
    @EpoxyAttribute
    var checked: Boolean = false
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

    override fun getDefaultLayout(): Int = R.layout.item_space_card

    override fun BoxCardBinding.bind() {
        val context = rootLayout.context
        nameText.text = context.highlight(contentName, arrayOf(searchableText), false)
        // A missing position uses INVISIBLE, which keeps the view's space in the layout. The type
        // badge below uses GONE and collapses instead.
        boxPositionName?.let {
            tvBoxPosition.text = context.highlight(it, arrayOf(searchableText), true)
            tvBoxPosition.visibility = View.VISIBLE
        } ?: run {
            tvBoxPosition.visibility = View.INVISIBLE
        }
        locationText.text = context.highlight(locationAddress, arrayOf(searchableText), true)
        ownerText.text = context.highlight(ownerName, arrayOf(searchableText), true)

        cardLayout.background = ContextCompat.getDrawable(
            context,
            if (isEnabled) R.drawable.bg_parcel_card_done else R.drawable.bg_parcel_card_failed
        )

        // PUBLIC gets the public text and background, and any other non-null value gets the
        // community pair. Null removes the badge from the layout.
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

        // A disabled space gets [Grayscale, RoundedCorners] and an enabled one gets only
        // [RoundedCorners]. The same 16 dp radius applies to every corner.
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
        // Disk caching is off, so each bind loads the picture without Coil's disk cache.
        request.diskCachePolicy(CachePolicy.DISABLED)
        imageLoader.enqueue(request.build())

        // In checkbox mode a tap reports the negation of checkbox.isChecked instead of calling
        // onClickListener; the box updates only when checked comes back on rebind. Without
        // onClickListener no tap handler is set, which also disables toggling by tapping the row.
        if (onClickListener != null) {
            rootLayout.setOnClickListener {
                if (showCheckBoxAction) onCheckedChangeListener?.invoke(!checkbox.isChecked)
                else onClickListener?.invoke()
            }
        } else {
            rootLayout.setOnClickListener(null)
        }
        if (onLongPressListener != null) {
            // Returning true consumes the event, so a long press does not also fire the click
            // handler.
            rootLayout.setOnLongClickListener {
                onLongPressListener?.invoke()
                true
            }
        } else {
            rootLayout.setOnLongClickListener(null)
        }
        // Both values are set on every bind so that a recycled view shows this item's checkbox
        // state and not the previous one.
        checkbox.visibility = if (showCheckBoxAction) View.VISIBLE else View.GONE
        checkbox.isChecked = checked
    }

}
