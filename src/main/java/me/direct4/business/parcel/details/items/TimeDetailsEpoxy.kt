/*
 * Renders the time row of a parcel's details: bind writes the formatted date, then picks the
 * label, text colour, change-time link and reason lines from statusContext, and hides the whole
 * row for any state it does not list. Epoxy sets the annotated attributes before bind runs. date,
 * statusContext and deliveryTypeContext must be set first, because bind reads all of them without
 * a null check.
 */
package me.direct4.business.parcel.details.items

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import androidx.appcompat.content.res.AppCompatResources as ResourceCompat
import util.DateFormatUtil
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import java.time.OffsetDateTime
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import ui.binding.DeliveryTimeBinding

@EpoxyModelClass
abstract class TimeDetailsEpoxy : ViewBindingEpoxyModelWithHolder<DeliveryTimeBinding>() {

    /**
     * IgnoreRequireHashCode lets a lambda be an attribute without its own hashCode; a lambda
     * compares by reference, so a new lambda instance counts as a change to the model.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode)
    var onClickChangeListener: (() -> Unit)? = null;

    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode)
    var canSyveRel = false;

    @EpoxyAttribute
    lateinit var statusContext: DeliveryState;

    @EpoxyAttribute
    lateinit var deliveryTypeContext: DeliveryTypeContext;

    @EpoxyAttribute
    open var date: OffsetDateTime? = null;

    /**
     * DoNotHash keeps reason out of the model's equality, so a change to reason alone does not
     * make Epoxy bind the row again.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    open var reason: String? = null;

    override fun getDefaultLayout(): Int {
        return R.layout.item_parcel_details_time
    }

    override fun DeliveryTimeBinding.bind() {
        // The !! throws if date is null, even for states whose row is hidden below, because
        // formatting happens before the state check.
        estDeliveryTime.text =
            DateFormatUtil.format(date!!, DateFormatUtil.dateTimeFormatterMedium)

        // This is only a starting value: each listed state branch below sets the link's visibility
        // again.
        tvChangeTime.isVisible = canSyveRel
        tvChangeTime.setOnClickListener {
            onClickChangeListener?.invoke()
        }

        // Reset on every bind because a recycled view may still be hidden by the fallback branch
        // from an earlier bind.
        root.isVisible = true
        when (statusContext) {
            DeliveryState.WAITING_FOR_CUSTOMER -> {
                estDeliveryTimeText.setText(R.string.parcel_details_reservation_time)
                estDeliveryTime.setTextColor(
                    ResourceCompat.getColorStateList(
                        root.context,
                        R.color.text_default
                    )
                )
                tvChangeTime.isVisible = true
            }
            // Same as WAITING_FOR_CUSTOMER except for the text_critical colour.
            DeliveryState.OVERDUE -> {
                estDeliveryTimeText.setText(R.string.parcel_details_reservation_time)
                estDeliveryTime.setTextColor(
                    ResourceCompat.getColorStateList(
                        root.context,
                        R.color.text_critical
                    )
                )
                tvChangeTime.isVisible = true
            }
            DeliveryState.CANCELED,
            DeliveryState.FAILED -> {
                estDeliveryTimeText.setText(R.string.parcel_details_attempted_delivery_title)
                tvChangeTime.isVisible = false
                // The reason label and its value are shown or hidden together, and both are hidden
                // when reason is null or empty.
                tvReasonText.visibility =
                    if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvReason.visibility =
                    if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvReason.text = reason
                estDeliveryTime.setTextColor(
                    ResourceCompat.getColorStateList(
                        root.context,
                        R.color.text_default
                    )
                )
            }
            DeliveryState.DONE -> {
                // A DONE parcel of type DELIVER gets the delivery-time label; any other delivery
                // type gets the estimated pickup label.
                estDeliveryTimeText.setText(
                    if (deliveryTypeContext == DeliveryTypeContext.DELIVER)
                        R.string.parcel_details_delivery_time
                    else
                        R.string.parcel_details_est_pickup_time
                )
                estDeliveryTime.setTextColor(
                    ResourceCompat.getColorStateList(
                        root.context,
                        R.color.text_default
                    )
                )
                tvChangeTime.isVisible = false
            }
            else -> {
                // isGone hides the row and also removes the space it takes in the layout.
                root.isGone = true
            }
        }
    }
}
