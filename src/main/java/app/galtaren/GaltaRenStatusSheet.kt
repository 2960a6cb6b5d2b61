/*
 * Shows a bottom sheet where the user ticks which delivery states to filter parcels by, and
 * reports the chosen set back through the fragment result API. The option list and initial
 * selection come from the arguments and are read in onCreate. onViewCreated then builds one row
 * per option and wires the select-all control. Rows and the select-all control both edit the
 * shared selectedOptions set and then call updateSelectAllCheckbox to keep the header in step.
 * Whenever the dialog is cancelled or dismissed, dismissWithResult publishes the current selection
 * under the request key that setResultListener listens on.
 */
package app.galtaren

import app.analytics.ScreenSource
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import app.hilt.base2.BottomSheetHeightFragment
import app.ui.binding3.StatusCheckBinding
import app.ui.binding3.StatusSelectBinding
import app.util.setCompoundDrawableColor
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.parcel.filter.SitesResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import me.direct4.business.R
import app.model.DeliveryState
import ui.parcel.resources.getParcelStatusColor
import ui.parcel.resources.getParcelStatusLabel
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared

class GaltaRenStatusSheet : BottomSheetHeightFragment(), ScreenSource {

    companion object {
        const val PARCEL_FILTER_STATUS_BOTTOM_SHEET_RESULT_REQUEST_KEY = "PARCEL_FILTER_STATUS_BOTTOM_SHEET_RESULT_REQUEST_KEY"
        const val RESULT_ARGS_SELECTED_STATUSES = "RESULT_ARGS_SELECTED_STATUSES"

        private const val ARGS_SCREEN = "ARGS_SCREEN"
        private const val ARGS_OPTIONS = "ARGS_OPTIONS"
        private const val ARGS_SELECTED_STATUSES = "ARGS_SELECTED_STATUSES"

        /** Hands the chosen states to [listener] each time the sheet closes. */
        @Suppress("UNCHECKED_CAST")
        fun setResultListener(fragmentManager: FragmentManager, owner: LifecycleOwner, listener: (Set<DeliveryState>) -> Unit) =
            fragmentManager.setFragmentResultListener(PARCEL_FILTER_STATUS_BOTTOM_SHEET_RESULT_REQUEST_KEY, owner,
                SitesResultListener(1) { listener(it as Set<DeliveryState>) })
    }

    private var binding: StatusSelectBinding by autoCleared()
    private lateinit var options: Set<DeliveryState>
    private lateinit var selectedOptions: MutableSet<DeliveryState>
    /**
     * Keeps every row binding so the select-all handler can set every checkbox at once.
     */
    private val itemBindings = ArrayList<StatusCheckBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the ARGS_OPTIONS and ARGS_SELECTED_STATUSES arguments must be present as sets of
        // DeliveryState, or these casts throw. The selection is copied with toMutableSet, so
        // toggling never changes the argument set itself.
        options = arguments?.get(ARGS_OPTIONS) as Set<DeliveryState>
        selectedOptions = (arguments?.get(ARGS_SELECTED_STATUSES) as Set<DeliveryState>).toMutableSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_parcel_filter_status, container, false)
        binding = StatusSelectBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is kept collapsed and cannot be dragged or swiped away, so it closes only
        // through the close button or a cancel.
        getBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
        getBehavior().isDraggable = false
        getBehavior().isHideable = false

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Syncs the header with the initial selection before any row exists.
        updateSelectAllCheckbox()
        binding.selectAllLabel.setOnClickListener {
            // Anything selected means the tap clears everything; only an empty selection selects
            // all. For example, with 3 of 8 selected, one tap leaves 0 selected, and a second tap
            // selects all 8.
            if (selectedOptions.isEmpty()) {
                selectedOptions.addAll(options)
            } else {
                selectedOptions.clear()
            }
            itemBindings.forEach {
                it.checkBox.isChecked = selectedOptions.isNotEmpty()
            }
            updateSelectAllCheckbox()
        }

        // Rows are added in the iteration order of the options set.
        options.forEach { deliveryState ->
            val itemView = layoutInflater.inflate(
                R.layout.item_status_select,
                binding.statusContainer,
                false
            )
            // Inflating against statusContainer without attaching gives the row the container's
            // layout params; it is attached here by hand.
            binding.statusContainer.addView(itemView)
            StatusCheckBinding.bind(itemView).apply {
                itemBindings.add(this)
                statusText.setText(deliveryState.getParcelStatusLabel())
                statusText.setTextColor(ContextCompat.getColor(requireContext(), deliveryState.getParcelStatusColor()))
                statusText.setCompoundDrawablesWithIntrinsicBounds(
                    when (deliveryState) {
                        DeliveryState.UP_FOR_GRABS -> R.drawable.ic_pick_up_regular_24
                        DeliveryState.READY_FOR_DELIVERY -> R.drawable.ic_delivery_regular_24
                        DeliveryState.WAITING_FOR_CUSTOMER -> R.drawable.ic_hourglass_regular_24
                        DeliveryState.READY_FOR_PICK_UP -> R.drawable.ic_assign_regular_24
                        DeliveryState.OVERDUE -> R.drawable.ic_warning_circle_regular_24
                        DeliveryState.DONE -> R.drawable.ic_check_regular_24
                        DeliveryState.CANCELED -> R.drawable.ic_canceled_regular_24
                        DeliveryState.FAILED -> R.drawable.ic_close_regular_24
                    }, 0, 0, 0
                )

                statusText.setCompoundDrawableColor(deliveryState.getParcelStatusColor())
                
                // Rows start checked only for states in the initial selection.
                checkBox.isChecked = selectedOptions.contains(deliveryState)
                
                // A tap anywhere on the row toggles the state's membership, and the checkbox is
                // then set from the set rather than flipped, so the two cannot drift apart.
                rootLayout.setOnClickListener {
                    if (selectedOptions.contains(deliveryState)) {
                        selectedOptions.remove(deliveryState)
                    } else {
                        selectedOptions.add(deliveryState)
                    }
                    checkBox.isChecked = selectedOptions.contains(deliveryState)
                    updateSelectAllCheckbox()
                }
            }

        }
    }

    override val screen: ScreenName
        get() = ScreenName.CustomScreen(requireArguments().getString(ARGS_SCREEN)!!)

    /**
     * A cancel, for example from back or an outside tap, also publishes the current selection, so
     * closing never discards changes.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissWithResult()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissWithResult()
    }

    // Checked while anything is selected, indeterminate while only part of the options is selected.
    private fun updateSelectAllCheckbox() {
        // The second argument is true only for a partial selection. With 8 options, 3 selected
        // gives (true, true), 8 gives (true, false) and 0 gives (false, false).
        binding.selectAllCheckBox.c(
            selectedOptions.isNotEmpty(),
            options.size != selectedOptions.size && selectedOptions.isNotEmpty()
        )
    }

    private fun dismissWithResult() {
        val result = Bundle().apply {
            // The selection is sent as an array of the selected states under
            // RESULT_ARGS_SELECTED_STATUSES.
            putSerializable(RESULT_ARGS_SELECTED_STATUSES, selectedOptions.toTypedArray())
        }

        setFragmentResult(
            requestKey = PARCEL_FILTER_STATUS_BOTTOM_SHEET_RESULT_REQUEST_KEY,
            result = result
        )
    }
}
