/*
 * Shows a ParcelPhotoProofSheet holding the delivery details' media, hosted by the fragment's
 * child fragment manager.
 */
package app.parcel.ui

import androidx.core.os.bundleOf
import app.parcel.photoproof.ParcelPhotoProofSheet
import me.direct4.business.parcel.details.ParcelDetailsFragment

class OpenMediaGallery(
    private val fragment: ParcelDetailsFragment,
    private val state: ParcelDetailsViewState
) : () -> Unit {

    override fun invoke() {
        // Requires deliveryDetails in the captured state; a null value throws when the gallery is
        // opened.
        val media = state.deliveryDetails!!.media

        val sheet = ParcelPhotoProofSheet().apply {
            arguments = bundleOf("ARGS_MEDIA_IMAGES" to media)
        }
        sheet.show(fragment.childFragmentManager, null)
    }

}
