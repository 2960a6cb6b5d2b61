/*
 * A sheet that asks the user to confirm creating a new parcel for a tracking number. newInstance
 * packs the values into fragment arguments, and onCreate reads them back into fields. The positive
 * button then navigates to the create destination with them, and back or close just dismiss. Build
 * it through newInstance, because onCreate requires the tracking number argument.
 */
package dashboard.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.hilt.base2.BaseBottomSheetFragment
import me.direct4.business.R
import me.direct4.business.dashboard.databinding.SheetWantToCreateNewParcelBinding
import me.direct4.data.main.model.response.ParcelInfo
import me.direct4.business.ui.util.autoCleared

class WantToCreateNewParcelSheet : BaseBottomSheetFragment() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    private lateinit var trackingNumber: String

    /**
     * Optional; stays null when none was passed.
     */
    private var parcelInfo: ParcelInfo? = null

    private var fromManualInput: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the tracking number argument is missing, for example
        // when the sheet was built without newInstance.
        this.trackingNumber = requireArguments().getString(ARGS_TRACKING_NUMBER)!!
        // Returns null when no parcel info was stored.
        this.parcelInfo = requireArguments().getParcelable(ARGS_PARCEL_INFO)
        // Defaults to false when the key is absent.
        this.fromManualInput = requireArguments().getBoolean(ARGS_FROM_MANUAL_INPUT)
    }

    private var binding: SheetWantToCreateNewParcelBinding by autoCleared(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetWantToCreateNewParcelBinding.bind(inflater.inflate(R.layout.sheet_want_to_create_new_parcel, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        // Builds the same "trackingNumber"/"parcelInfo" bundle that ManualMagicInputSheet sends to
        // this destination, then closes the sheet.
        binding.positiveButton.setOnClickListener {
            getMainActivity().getNavController().navigate(
                R.id.actionObvaZa,
                bundleOf("trackingNumber" to trackingNumber).apply {
                    putParcelable("parcelInfo", parcelInfo)
                },
                null
            )
            dismiss()
        }
    }

    companion object {

        /**
         * Values travel as fragment arguments, which the framework restores on recreation, and
         * onCreate reads them back via the same ARGS_ keys.
         */
        fun newInstance(
            trackingNumber: String,
            parcelInfo: ParcelInfo?,
            fromManualInput: Boolean
        ) = WantToCreateNewParcelSheet().apply {
            arguments = bundleOf(
                ARGS_TRACKING_NUMBER to trackingNumber,
                ARGS_PARCEL_INFO to parcelInfo,
                ARGS_FROM_MANUAL_INPUT to fromManualInput,
            )
        }
        private const val ARGS_TRACKING_NUMBER = "ARGS_TRACKING_NUMBER"
        private const val ARGS_PARCEL_INFO = "ARGS_PARCEL_INFO"
        private const val ARGS_FROM_MANUAL_INPUT = "ARGS_FROM_MANUAL_INPUT"
    }
}
