/*
 * Shows a parcel's photo proof as an Epoxy list item. Binding wires both the thumbnail and a
 * full-size button to the same click callback, then loads the first image's thumbnail with Coil,
 * using a tinted placeholder and rounded corners.
 */
package me.direct4.business.parcel.details.items

import android.content.Context
import android.content.res.Resources
import androidx.annotation.CallSuper
import androidx.appcompat.content.res.AppCompatResources
import ui.binding.PhotoProofBinding
import coil.load
import coil.request.CachePolicy
import coil.transform.RoundedCornersTransformation
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import util.setPlaceholder
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import me.direct4.data.main.model.response.Media

@EpoxyModelClass
abstract class PhotoDetailsEpoxy : ViewBindingEpoxyModelWithHolder<PhotoProofBinding>() {

    @EpoxyAttribute
    lateinit var media: Media

    @EpoxyAttribute
    var onClickListener: (() -> Unit)? = null

    /**
     * Must be set before binding; it resolves the placeholder drawable and its tint colour.
     */
    @EpoxyAttribute
    lateinit var context: Context

    @CallSuper
    override fun PhotoProofBinding.bind() {
        fullSizeButton.setOnClickListener { onClickListener?.let { it() } }
        photoProof.setOnClickListener {
            onClickListener?.let { it() }
        }

        val placeholder = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_photo_regular_20
        )!!
        placeholder.setTint(
            context.getColor(R.color.icon_placeholder)
        )
        // Expects media.images to be non-null with at least one entry; only the first thumbnail is
        // shown.
        photoProof.load(media.images!![0].thumbnailPath) {
            crossfade(false)
            setPlaceholder(placeholder)
            // 12dp corner radius
            val cornerRadius = Resources.getSystem().displayMetrics.density * 12f
            // With a density of 2.0, the radius above comes to 24 px on each corner.
            transformations(
                RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            )
            // With both caches disabled, every bind requests the thumbnail again.
            memoryCachePolicy(CachePolicy.DISABLED)
            diskCachePolicy(CachePolicy.DISABLED)
        }
    }

    @CallSuper
    override fun getDefaultLayout(): Int {
        return R.layout.item_parcel_details_photo
    }
}
