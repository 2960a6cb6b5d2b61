/*
 * Binds a list of location images into pager pages: each page inflates its own layout, and Coil
 * loads the image path into it with every corner rounded.
 */
package parcel.sitedirection.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import me.direct4.business.R
import me.direct4.data.main.model.response.LocationImageDto
import ui.binding.ImageDetailsBinding

/**
 * Adapter showing the site's images in the details pager.
 */
class SiteImageAdapter : RecyclerView.Adapter<SiteImageAdapter.ImageViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so the pager shows new items only after a
     * notify call.
     */
    var images: List<LocationImageDto> = emptyList()

    override fun getItemCount(): Int {
        return images.size
    }

    /**
     * The position indexes images directly, so it stays valid only while it is below getItemCount.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val dto = images[position]

        holder.binding.ivDetails.load(dto.imagePath) {
            // Each corner gets a 16-pixel radius, which Coil applies before the image is shown.
            transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; the parent supplies
     * only the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(
            ImageDetailsBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.viewpager_item_site_details,
                    parent,
                    false
                )
            ),
            parent.context
        )

    class ImageViewHolder(
        val binding: ImageDetailsBinding,
        context: Context
    ) : RecyclerView.ViewHolder(binding.root)
}
