/*
 * Bottom sheet that resolves a deeplinked tracking number through MagicScanViewModel and routes
 * the user on. onCreate submits the number from the arguments, or dismisses when it is missing.
 * onViewCreated locks the sheet open and collects view-model events for the view's lifetime. A
 * found delivery opens its details. A create-new-parcel wish goes back to the view model as an
 * action, and the resulting event opens the add-parcel screen. An error closes the sheet.
 */
package dashboard.deeplink

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import java.io.Serializable
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.SheetDeeplinkBinding
import me.direct4.business.dashboard.scan.MagicScanViewModel
import me.direct4.business.ui.util.autoCleared
import me.direct4.data.main.model.response.ParcelInfo
import app.delivery.actions.ActionParcelDetails
import app.ui.options.ScreenName

class DeeplinkSheet : HiltFragmentBase(), ScreenSource {

    // View Binding
    private var binding: SheetDeeplinkBinding by autoCleared()
    /**
     * viewModels() scopes the view model to this fragment, so actions and events share one
     * instance.
     */
    private val viewModel: MagicScanViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller must put the tracking number under ARGS_TRACKING_NUMBER.
        val trackingNumber = arguments?.getString(ARGS_TRACKING_NUMBER)

        if (trackingNumber == null) {
            dismiss()
            return
        }

        // This runs in onCreate rather than onViewCreated, so the lookup is not resubmitted each
        // time the view is recreated.
        viewModel.submitAction(ScanAction.DeeplinkTrackingNumber(trackingNumber))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetDeeplinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only code in the event branches can close the sheet, since the user cannot drag it or
        // swipe it away.
        setDraggable(false)

        getBehavior().isDraggable = false
        getBehavior().isHideable = false

        // Collecting in the view lifecycle scope stops when the view is destroyed, so navigation
        // never runs against a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is NavigateToDeliveryDetails -> {
                        // Both the delivery id and the full DTO go to the details destination.
                        getMainActivity().getNavController().navigate(ActionParcelDetails(event.baseDeliveryDto.deliveryId, event.baseDeliveryDto))
                        dismiss()
                    }
                    is WantToCreateNewParcel -> {
                        // Route this decision back to ViewModel
                        viewModel.submitAction(
                            ScanAction.CreateNewParcel(
                                trackingNumber = event.trackingNumber,
                                parcelInfo = event.parcelInfo
                            )
                        )
                    }
                    is CreateNewParcelEvent -> {
                        // Open the add-new-parcel screen with the scanned data
                        val navController = getMainActivity().getNavController()
                        val args = Bundle()
                        args.putString("trackingNumber", event.trackingNumber)
                        // A reflective check picks the Bundle type for parcelInfo. If ParcelInfo
                        // is neither Parcelable nor Serializable, only the tracking number is
                        // passed. A null parcelInfo is stored as null under the key.
                        if (Parcelable::class.java.isAssignableFrom(ParcelInfo::class.java)) {
                            args.putParcelable("parcelInfo", event.parcelInfo as Parcelable?)
                        } else if (Serializable::class.java.isAssignableFrom(ParcelInfo::class.java)) {
                            args.putSerializable("parcelInfo", event.parcelInfo as Serializable?)
                        }
                        navController.navigate(R.id.actionObvaZa, args, null)
                        dismiss()
                    }
                    // A failed lookup closes the sheet, which cannot be dragged or hidden.
                    is ShowRequestError -> dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The empty collector keeps stateFlow subscribed while the view exists, but it ignores
            // every state value.
            viewModel.stateFlow.collect { }
        }
    }

    /**
     * The screen name reported through ScreenSource.
     */
    override val screen: ScreenName get() = ScreenName.MagicManualInputModalScreen


    companion object {
        const val ARGS_TRACKING_NUMBER = "ARGS_TRACKING_NUMBER"
    }
}
