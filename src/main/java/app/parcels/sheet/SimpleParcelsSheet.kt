/*
 * Bottom sheet that lists the delivery titles passed in its arguments under a title showing their
 * count. The list is read in onCreate, so it is ready when onViewCreated builds the title text and
 * one Epoxy model per delivery; the close icon dismisses the sheet.
 */
package app.parcels.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ScreenSource
import me.direct4.business.ui.util.autoCleared
import app.hilt.base2.BaseBottomSheetFragment
import app.text.parcelsCountText
import app.ui.options.ScreenName
import me.direct4.business.parcel.assign.list.SimpleParcelEpoxyHolder_
import me.direct4.business.parcel.databinding.SheetSimpleParcelsListBinding
import me.direct4.data.main.model.response.BaseDeliveryDto

class SimpleParcelsSheet : BaseBottomSheetFragment(), ScreenSource {

    private var binding: SheetSimpleParcelsListBinding by autoCleared()

    private lateinit var deliveries: List<BaseDeliveryDto>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, and the value stored under
        // ARGS_BASE_DELIVERIES is cast to a delivery list without a check.
        deliveries = requireArguments()[ARGS_BASE_DELIVERIES] as List<BaseDeliveryDto>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SheetSimpleParcelsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseButton.setOnClickListener { dismiss() }
        binding.tvTitle.text = resources.parcelsCountText(deliveries.size)
        binding.recyclerView.withModels {
            deliveries.forEach { delivery ->
                SimpleParcelEpoxyHolder_()
                    .id("Simple parcel item ${delivery.deliveryId}")
                    .deliveryTitle(delivery.contentName)
                    .addTo(this)
            }
        }
    }

    companion object {
        const val ARGS_BASE_DELIVERIES = "ARGS_BASE_DELIVERIES"
    }

    override val screen: ScreenName
        get() = ScreenName.ParcelDetailsAssignListScreen
}
