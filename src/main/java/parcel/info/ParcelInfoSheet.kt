/*
 * Shows one delivery in a bottom sheet. newInstance stores the delivery in the arguments bundle,
 * and onViewCreated reads it back under the same key, so the sheet must be created through
 * newInstance or given that key. onCreateView inflates the binding, and onViewCreated fills it.
 * The binding is auto-cleared, so it is only usable while the view exists.
 */
package parcel.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.hilt.base2.BaseBottomSheetFragment
import me.direct4.business.R
import me.direct4.business.parcel.databinding.SheetParcelInfoBinding
import me.direct4.business.ui.util.autoCleared
import me.direct4.data.main.model.response.BaseDeliveryDto

/**
 * Shows one parcel's info: its content or tracking number, the site with its address, and the
 * space it is in. The parcel comes in the arguments.
 */
class ParcelInfoSheet : BaseBottomSheetFragment() {

    private var binding: SheetParcelInfoBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetParcelInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the sheet was opened without a parcel.
        val delivery = requireArguments().getParcelable<BaseDeliveryDto>(ARGS_DELIVERY)!!
        binding.closeButton.setOnClickListener { dismiss() }
        binding.tvTitle.text = delivery.contentName
        // The string is a template: its :number[Text] placeholder, matched in any case, is
        // replaced by the tracking number, or by nothing when that number is null.
        binding.tvTrackingNumber.text = getString(R.string.parcel_info_tracking_number)
            .replace(":number[Text]", delivery.trackingNumber.orEmpty(), ignoreCase = true)
        binding.tvSite.text = delivery.locationName
        // Null parts are dropped before joining, so a parcel with only a city shows just the city,
        // with no stray comma.
        binding.tvAddress.text = listOfNotNull(delivery.locationAddress, delivery.locationCity).joinToString(", ")
        // A parcel not yet in a space has no space line.
        binding.tvSpace.isVisible = delivery.boxFriendlyName != null
        binding.tvSpace.text = getString(R.string.parcel_info_space)
            .replace(":space[Text]", delivery.boxFriendlyName.orEmpty(), ignoreCase = true)
    }

    companion object {
        const val ARGS_DELIVERY = "ARGS_DELIVERY"

        fun newInstance(delivery: BaseDeliveryDto) = ParcelInfoSheet().apply {
            arguments = bundleOf(ARGS_DELIVERY to delivery)
        }
    }
}
