/*
 * Shows a parcel's photo proof in a bottom sheet that opens collapsed and cannot be hidden. The
 * caller must put a Media parcelable under ARGS_MEDIA_IMAGES in the fragment arguments. Only the
 * path of its first image is loaded through Coil, with a tinted placeholder. The binding is
 * inflated in onCreateView, held through autoCleared and read in onViewCreated.
 */
package app.parcel.photoproof

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.analytics.ScreenSource
import app.hilt.base2.BottomSheetHeightFragment
import app.ui.options.ScreenName
import coil.load
import coil.request.CachePolicy
import coil.size.Size
import me.direct4.business.R
import me.direct4.business.parcel.databinding.SheetParcelPhotoProofBinding
import me.direct4.business.ui.util.autoCleared
import me.direct4.data.main.model.response.Media

/**
 * Bottom sheet showing the first photo proof image of a parcel.
 */
class ParcelPhotoProofSheet: BottomSheetHeightFragment(), ScreenSource {

    private var binding: SheetParcelPhotoProofBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetParcelPhotoProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collapse()
        // Stops the sheet from being swiped away, so the close button or back press is what
        // dismisses it.
        getBehavior().isHideable = false

        binding.closeButton.setOnClickListener {
            // Closing goes through the activity's back dispatcher, so it acts like a system back
            // press.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        @Suppress("UsePropertyAccessSyntax")
        val proofMedia = requireArguments().getParcelable<Media>(ARGS_MEDIA_IMAGES)

        val placeHolder = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_photo_regular_80)!!
        placeHolder.setTint(requireContext().getColor(R.color.icon_placeholder))

        binding.ivPhotoProof.load(proofMedia?.images?.get(0)?.imagePath) {
            crossfade(true)
            placeholder(placeHolder)
            size(Size.ORIGINAL)
            // With both caches disabled, the original-size image is fetched again on every load.
            diskCachePolicy(CachePolicy.DISABLED)
            memoryCachePolicy(CachePolicy.DISABLED)
        }
    }

    override val screen: ScreenName get() = ScreenName.ParcelDetailsPhotoProofModalScreen

    companion object {
        const val ARGS_MEDIA_IMAGES = "ARGS_MEDIA_IMAGES"
    }
}
