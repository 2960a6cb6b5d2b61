/*
 * Bottom sheet where the user picks why a delivery is being cancelled, before moving on to the
 * confirmation sheet. It inflates one row per entry in reasons into llReasonContainer, tags each
 * row with its reason and keeps the row bindings in deliveryViews. Tapping a row updates
 * selectedReason and rechecks the radio buttons. Continue navigates to the confirmation sheet with
 * the delivery and the chosen reason's name.
 */
package me.direct4.business.parcel.cancel

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.hilt.base2.BaseBottomSheetFragment
import app.cancelconfirm.CancelDeliverySheetArgs
import ui.binding.DescriptionReasonBinding
import databinding.ItemDeliverFailedReasonBinding
import me.direct4.business.ui.util.autoCleared as thatBinding
import parcel.deliver.state.DeliverFailedReason
import me.direct4.business.R
import app.ui.options.ScreenName

internal class CancelDeliverySheet : BaseBottomSheetFragment(), ScreenSource {

    private val args: CancelDeliverySheetArgs by navArgs()

    private var binding: DescriptionReasonBinding by thatBinding()

    private var deliveryViews = ArrayList<ItemDeliverFailedReasonBinding>()

    private val reasons = listOf(
        DeliverFailedReason.BOX_NOT_WORKING,
        DeliverFailedReason.PARCEL_TOO_BIG,
        DeliverFailedReason.PICK_UP_IN_PERSON,
        DeliverFailedReason.CUSTOMER_CANCELED
    )

    /**
     * Defaults to BOX_NOT_WORKING, so Continue sends a valid reason even if no row is tapped.
     */
    private var selectedReason = reasons.first()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = DescriptionReasonBinding.bind(
        inflater.inflate(R.layout.sheet_cancel_delivery_reason, container, false)
    ).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivCloseButton.isVisible = true
        binding.ivCloseButton.setOnClickListener { findNavController().popBackStack() }

        // Rows appear in the order of the reasons list. Inflating with attachToRoot false and then
        // calling addView attaches each row once.
        reasons.forEach { reason ->
            layoutInflater
                .inflate(
                    R.layout.item_deliver_failed_reason,
                    binding.llReasonContainer,
                    false
                ).also { binding.llReasonContainer.addView(it) }
                .let { ItemDeliverFailedReasonBinding.bind(it) }
                .apply {
                    tvReason.setText(reason.messageResId)
                    root.setOnClickListener { selectedReason = reason; updateReasonChecks() }
                    // The tag lets updateReasonChecks match a row to its reason without keeping a
                    // separate index.
                    root.tag = reason
                }.also { deliveryViews.add(it) }
        }

        // Runs once after all rows exist, so the default reason shows as checked.
        updateReasonChecks()

        binding.btnContinue.setOnClickListener {
            val action = CancelDeliverySheetDirections
                .actionCancelDeliveryInfoSheetToCancelDeliveryConfirmationSheet(
                    delivery = args.baseDeliveryDto,
                    deliverFailedReasonName = selectedReason.name
                )
            findNavController().navigate(
                action, navOptions {
                    // Popping this reason sheet inclusively means going back from the confirmation
                    // sheet does not return here.
                    popUpTo(R.id.cancel_delivery_info_sheet) { inclusive = true }
                })
        }
    }

    private fun updateReasonChecks() {
        // Only the row whose tag equals selectedReason is checked, which keeps a single radio
        // button selected across separate rows.
        deliveryViews.forEach { it.radioButton.isChecked = it.root.tag == selectedReason }
    }

    override val screen: ScreenName
        get() = ScreenName.ParcelCancelReasonModalScreen
}
