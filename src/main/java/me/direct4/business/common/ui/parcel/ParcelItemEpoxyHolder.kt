/*
 * Binds one parcel card in an Epoxy list from the attributes set on the generated model. The bind
 * step fills the title and location with search highlighting, and styles the status text and card
 * background from the delivery state. It also shows or hides the type badge and routes taps, long
 * presses and checkbox toggles to the given listeners. setCellAction resolves the permitted parcel
 * actions for the delivery through permissionAuthority and turns the primary one into a side
 * button, a courier name, or nothing. A REOPEN action with a deadline runs a ReopenCountDownTimer.
 * The timer is kept in the action label's tag so that a later setCellAction or unbind can cancel
 * it, and when it finishes it calls setCellAction again.
 */
package me.direct4.business.common.ui.parcel

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.repository.PermissionAuthority
import app.ui.binding3.ItemParcelCardBinding
import app.model2.DashboardDestinations
import search.highlight
import search.highlightWithCount
import app.util.time.CountdownTextTimer
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder
import me.direct4.data.main.model.response.BaseDeliveryDto
import parcel.action.ParcelAction
import parcel.action.ParcelActions
import parcel.action.resolve
import java.time.OffsetDateTime
import ui.parcel.resources.getParcelStatusColor
import ui.parcel.resources.getParcelStatusIcon
import ui.parcel.resources.getParcelStatusLabel
import ui.parcel.resources.getParcelTypeIcon
import ui.parcel.resources.getParcelTypeLabel

/**
 * Epoxy generates a concrete subclass of this abstract model. The lateinit attributes delivery,
 * contentName and locationAddress must be set before bind reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
@EpoxyModelClass
abstract class ParcelItemEpoxyHolder : ViewBindingEpoxyModelWithHolder<ItemParcelCardBinding>() {

    override fun getDefaultLayout(): Int = R.layout.item_parcel_card

    @EpoxyAttribute
    lateinit var delivery: BaseDeliveryDto
    @EpoxyAttribute
    lateinit var contentName : String
    @EpoxyAttribute
    lateinit var locationAddress : String
    @EpoxyAttribute
    var deliveryStatusContext: DeliveryState ? =null
    @EpoxyAttribute
    var deliveryTypeContext: DeliveryTypeContext? = null
    @EpoxyAttribute
    var boxPosition: String? = null

    @EpoxyAttribute
    var showCheckBoxAction : Boolean =false
    @EpoxyAttribute
    var showSideAction : Boolean =true
    @EpoxyAttribute
    var checked: Boolean = false
    @EpoxyAttribute
    var estDeliveryTime : OffsetDateTime? = null
    @EpoxyAttribute
    var otherAction : ParcelAction? = null
    /**
     * This is not an Epoxy attribute. It is recomputed on every setCellAction call and read later
     * by the button click listeners, so a click acts on the actions resolved at the most recent
     * rebuild.
     */
    var parcelActionClone : ParcelActions? = null
    @EpoxyAttribute
    var courierDisplayName : String? = null
    @EpoxyAttribute
    var courierInitials : String? = null
    @EpoxyAttribute
    @JvmField
    var isAssignedToCourier: Boolean = false
    @EpoxyAttribute
    var courierId : Int? = null
    @EpoxyAttribute
    var userId : Int? = null
    @EpoxyAttribute
    var authorizationTo : OffsetDateTime? = null
    /**
     * An epoch time in milliseconds, compared against System.currentTimeMillis(). It matters only
     * when the primary action is REOPEN: it is what starts the countdown.
     */
    @EpoxyAttribute
    var reopenTimeOutEnd: Long? = null

    /**
     * This is the only highlight term passed for both the title and the location text.
     */
    @EpoxyAttribute
    var searchableText: String = ""

    @EpoxyAttribute
    var onClickListener: (() -> Unit)? = null
    @EpoxyAttribute
    var onMoreClickListener: (() -> Unit)? = null
    @EpoxyAttribute
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    @EpoxyAttribute
    var onActionBtnClickListener: ((ParcelAction) -> Unit)? = null
    @EpoxyAttribute
    var onLongPressListener: (() -> Unit)? = null

    /**
     * When this is null, no actions are resolved and setCellAction hides the whole side action
     * area.
     */
    @EpoxyAttribute
    var permissionAuthority: PermissionAuthority? = null

    //Parcel Action
    fun setCellAction(context : Context, binding : ItemParcelCardBinding) {
        (binding.tvAction.tag as CountdownTextTimer?)?.cancel()
        // Before resolving, any timer stored in tvAction's tag by an earlier call is cancelled, so
        // two timers never write to the same label. Resolution runs again on every bind and on
        // every timer finish.
        parcelActionClone =
            permissionAuthority?.let { it.resolve(delivery) }

        // With showSideAction false, the side area stays hidden even when actions exist.
        if (parcelActionClone != null && showSideAction) {
            binding.llSideAction.visibility = View.VISIBLE

            // A null primary action gives a null cellButton, so the card falls through to the
            // courier name branch or hides the side area.
            val cellButton = parcelActionClone!!.primary?.let { primaryAction ->
                val currentCourierId = userId

                // The when covers every ParcelAction constant. A branch either builds a CellButton
                // with icon, label, text style, text colours and button tint, or yields null for
                // actions with no side button.
                when (primaryAction) {
                    ParcelAction.ACCEPT -> {
                        ParcelAction.CellButton(
                            icon = R.drawable.ic_check_regular_24,
                            label = context.getString(R.string.parcel_action_accept),
                            actionTextStyleResPrimary = R.style.Stretch_Text_Button_Small,
                            actionTextColorResPrimary = R.color.interactive_default,
                            actionBtnColorRes=R.color.action_neutral_default
                        )
                    }

                    ParcelAction.ASSIGN -> {
                        ParcelAction.CellButton(
                            icon = R.drawable.ic_assign_fill_24,
                            label = context.getString(R.string.parcel_action_assign),
                            actionTextStyleResPrimary = R.style.Stretch_Text_Button_Small,
                            actionTextColorResPrimary = R.color.interactive_default,
                            actionBtnColorRes=R.color.action_neutral_default
                        )
                    }

                    // Only this button sets the secondary style and colour, which
                    // ReopenCountDownTimer.onTick reads with a non-null assertion.
                    ParcelAction.REOPEN -> {
                        ParcelAction.CellButton(
                            icon = R.drawable.ic_unlock_fill_24,
                            label = context.getString(R.string.parcel_action_reopen_text),
                            actionTextStyleResPrimary = R.style.Stretch_Text_Button_Small,
                            actionTextColorResPrimary = R.color.interactive_default,
                            actionTextStyleResSecondary = R.style.Stretch_Text_Caption,
                            actionTextColorResSecondary = R.color.text_subdued,
                            actionBtnColorRes=R.color.action_neutral_default

                        )
                    }

                    ParcelAction.REASSIGN -> {
                        ParcelAction.CellButton(
                            icon = R.drawable.ic_assign_fill_24,
                            label = context.getString(R.string.parcel_action_assign),
                            actionTextStyleResPrimary = R.style.Stretch_Text_Button_Small,
                            actionTextColorResPrimary = R.color.interactive_default,
                            actionBtnColorRes=R.color.action_neutral_default
                        )
                    }

                    ParcelAction.CHANGE_RESERVATION_TIME -> {
                        ParcelAction.CellButton(
                            icon = R.drawable.ic_clock_fill_24,
                            label = context.getString(R.string.parcel_details_change),
                            actionTextStyleResPrimary = R.style.Stretch_Text_Button_Small,
                            actionTextColorResPrimary = R.color.interactive_default,
                            actionBtnColorRes=R.color.action_neutral_default
                        )
                    }

                    // estDeliveryTime must be non-null whenever ADD_TIME is the primary action,
                    // because the !! throws otherwise.
                    ParcelAction.ADD_TIME -> {
                        ParcelAction.CellButton(
                            icon = R.drawable.ic_clock_fill_24,
                            label = ParcelAction.formatTimeRemaining(context, estDeliveryTime!!),
                            actionTextStyleResPrimary = R.style.Stretch_Text_Caption,
                            actionTextColorResPrimary = R.color.text_subdued,
                            actionBtnColorRes=R.color.action_neutral_default

                        )
                    }

                    ParcelAction.DELIVER -> {
                        // The button appears only when userId equals courierId. Two nulls also
                        // compare equal with ==, so userId = null and courierId = null still build
                        // the button, and then authorizationTo must be non-null.
                        if (currentCourierId == courierId) {
                            ParcelAction.CellButton(
                                icon = R.drawable.ic_unlock_fill_24,
                                label = ParcelAction.formatTimeRemaining(context, authorizationTo!!),
                                actionTextStyleResPrimary = R.style.Stretch_Text_Caption,
                                actionTextColorResPrimary = R.color.text_subdued,
                                actionBtnColorRes=R.color.action_default
                            )
                        }else {
                            null
                        }
                    }

                    // These actions give no button, so the image stays visible and the courier
                    // name can show instead.
                    ParcelAction.CANCEL_PICKUP, ParcelAction.UN_ASSIGN, ParcelAction.CANCEL, ParcelAction.DELETE -> null

                }
            }
            // The image and the icon button are mutually exclusive. The icon is clickable only
            // when a button was built.
            binding.clImg.isVisible=cellButton ==null
            binding.btnIconAction.isVisible=cellButton !=null
            binding.btnIconAction.isClickable=cellButton !=null
            // A REOPEN button with reopenTimeOutEnd null matches neither this branch nor the next
            // one. It falls through to the courier name, or the side area is hidden.
            if (cellButton != null && parcelActionClone?.primary == ParcelAction.REOPEN && reopenTimeOutEnd != null) {
                binding.llSideAction.visibility = View.VISIBLE
                // The label text is not set here; the timer's ticks write it.
                binding.btnIconAction.setIconResource(cellButton.icon)
                 binding.btnIconAction.backgroundTintList =
                context.resources.getColorStateList(cellButton.actionBtnColorRes, null)
                // For example, a deadline 10_000 ms after now starts the timer with 10000 ms
                // remaining.
                val millisUntilExpiry = reopenTimeOutEnd!! - System.currentTimeMillis()
                // The timer keeps the action label updated and rebuilds the cell when it runs out
                val timer = ReopenCountDownTimer(
                    millisUntilExpiry,
                    context,
                    cellButton,
                    this,
                    binding,
                    binding.tvAction
                )
                timer.start()
                // The tag keeps the timer reachable so that the next setCellAction or unbind can
                // cancel it.
                binding.tvAction.tag = timer
                binding.btnIconAction.setOnClickListener {
                    onActionBtnClickListener?.invoke(parcelActionClone!!.primary)
                }
            } else if (cellButton != null && parcelActionClone?.primary != ParcelAction.REOPEN) {
                binding.tvAction.text = cellButton.label
                binding.tvAction.setTextAppearance(cellButton.actionTextStyleResPrimary)
                binding.tvAction.setTextColor(context.getColor(cellButton.actionTextColorResPrimary))
                binding.btnIconAction.setIconResource(cellButton.icon)
                binding.btnIconAction.backgroundTintList =
                     context.resources.getColorStateList(cellButton.actionBtnColorRes, null)
                binding.btnIconAction.setOnClickListener {
                    onActionBtnClickListener?.invoke(parcelActionClone!!.primary)
                }
            } else if (courierDisplayName != null) {
                binding.tvInitials.text = courierInitials
                binding.tvAction.text = courierDisplayName
                binding.tvAction.setTextAppearance(R.style.Stretch_Text_Caption)
                binding.tvAction.setTextColor(context.getColor(R.color.text_subdued))
                binding.btnIconAction.setOnClickListener(null)
            } else {
                // This hides the side area when there is neither a button nor a courier name, for
                // example when the primary action is null or one of the no-button actions.
                binding.llSideAction.visibility = View.GONE
            }
        } else {
            binding.llSideAction.visibility = View.GONE
        }
    }

    /**
     * Couples a CountdownTextTimer on the action label to this model and binding. Ticks restyle
     * the label, and finishing rebuilds the side action.
     */
    class ReopenCountDownTimer(
        millisInFuture: Long,
        private val context: Context,
        private val button: ParcelAction.CellButton,
        private val holder: ParcelItemEpoxyHolder,
        private val binding: ItemParcelCardBinding,
        textView: TextView
    ) :
        CountdownTextTimer(millisInFuture, textView) {
        override fun onTick(millisUntilFinished: Long) {
            // The super call updates the label first. The text it wrote is then reformatted, and
            // the reopen word is highlighted with the button's secondary and primary styles.
            super.onTick(millisUntilFinished)
            textView.text = highlightWithCount(
                context,
                DashboardDestinations.format(context.resources, textView.text.toString()),
                arrayOf(context.getString(R.string.parcel_action_reopen_text)),
                false,
                button.actionTextColorResSecondary!!,
                button.actionTextColorResPrimary,
                button.actionTextStyleResSecondary,
                button.actionTextStyleResPrimary
            )
        }

        /**
         * Calling setCellAction again re-resolves actions for the same delivery and cancels this
         * timer through the tag. A new timer starts only if REOPEN is still the primary action and
         * reopenTimeOutEnd is still set.
         */
        override fun onFinish() {
            holder.setCellAction(context, binding)
        }
    }

    /**
     * Fills the card from the current attributes. Epoxy calls this for each bind, so every branch
     * sets or clears a value rather than relying on what a recycled view held.
     */
    override fun ItemParcelCardBinding.bind() {
        val context = root.context

        tvTitle.text =
            highlight(context, contentName, arrayOf(searchableText), false)
        tvBoxPosition.text = boxPosition
        // Deliveries in the proxy array hide the location line entirely.
        if (delivery.isInProxyArray) {
            tvLocation.isVisible = false
        } else {
            tvLocation.text =
                highlight(context, locationAddress, arrayOf(searchableText), true)
            tvLocation.isVisible = true
        }
        // A null status gives empty text, the default text colour, no icon (resource 0) and a tint
        // of colour 0.
        tvStatus.text = deliveryStatusContext?.let { context.getString(it.getParcelStatusLabel()) }
            ?: ""
        tvStatus.setTextColor(
            ContextCompat.getColor(
                root.context,
                deliveryStatusContext?.let { it.getParcelStatusColor() }
                    ?: R.color.text_default
            )
        )
        tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
            deliveryStatusContext?.let { it.getParcelStatusIcon() } ?: 0,
            0,
            0,
            0
        )
        TextViewCompat.setCompoundDrawableTintList(
            tvStatus,
            ColorStateList.valueOf(deliveryStatusContext?.let { status ->
                ContextCompat.getColor(
                    root.context,
                    status.getParcelStatusColor()
                )
            } ?: 0)
        )
        // The when lists DeliveryState values with no else branch, so it must stay exhaustive over
        // the enum. A null status sets the background to null.
        cardBackground.background = deliveryStatusContext?.let {
            val resId = when (it) {
                DeliveryState.READY_FOR_PICK_UP,
                DeliveryState.READY_FOR_DELIVERY -> R.drawable.bg_parcel_card_ready
                DeliveryState.WAITING_FOR_CUSTOMER -> R.drawable.bg_parcel_card_waiting
                DeliveryState.UP_FOR_GRABS -> R.drawable.bg_parcel_card_up_for_grabs
                DeliveryState.DONE -> R.drawable.bg_parcel_card_done
                DeliveryState.OVERDUE,
                DeliveryState.CANCELED,
                DeliveryState.FAILED -> R.drawable.bg_parcel_card_failed
            }
            ContextCompat.getDrawable(context, resId)
        }

        // The side action is set up before the type badge and the listeners, but it touches only
        // the side area views.
        setCellAction(context, this)

        // The badge is hidden for a delivery waiting for the customer. Any other non-null type
        // shows its label, background and text colour.
        if (deliveryStatusContext == DeliveryState.WAITING_FOR_CUSTOMER &&
            deliveryTypeContext == DeliveryTypeContext.DELIVER
        ) {
            tvTypeBadge.isVisible = false
        } else if (deliveryTypeContext != null) {
            tvTypeBadge.apply {
                setText(deliveryTypeContext!!.getParcelTypeLabel())
                setBackgroundResource(
                    deliveryTypeContext!!.getParcelTypeIcon()
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        when (deliveryTypeContext!!) {
                            DeliveryTypeContext.DELIVER -> R.color.text_on_interactive

                            DeliveryTypeContext.PICK_UP -> R.color.text_default
                        }
                    )
                )
                isVisible = true
            }
        } else {
            tvTypeBadge.isVisible = false
        }
        // This runs after the text is set. A null or blank box position becomes INVISIBLE, which
        // keeps its space in the layout instead of collapsing it.
        tvBoxPosition.visibility = if(tvBoxPosition.text.isBlank()) View.INVISIBLE else View.VISIBLE

        // The root tap handler exists only when onClickListener is set. In checkbox mode it
        // reports the flipped state through onCheckedChangeListener but does not toggle the
        // checkbox itself, which follows checked on the next bind.
        if (onClickListener != null) {
            root.setOnClickListener {
                if (showCheckBoxAction) {
                    val newChecked = !checkbox.isChecked
                    onCheckedChangeListener?.invoke(newChecked)
                } else {
                    onClickListener?.invoke()
                }
            }
        } else {
            root.setOnClickListener(null)
        }

        // The more button is visible only when it has a listener.
        if (onMoreClickListener != null) {
            parcelMore.setOnClickListener {
                onMoreClickListener?.invoke()
            }
            parcelMore.isVisible = true
        } else {
            parcelMore.isVisible = false
        }

        // A long press prefers onLongPressListener and falls back to the more action. It returns
        // true to consume the event.
        if (onLongPressListener != null || onMoreClickListener != null) {
            root.setOnLongClickListener {
                if (onLongPressListener != null) {
                    onLongPressListener?.invoke()
                } else {
                    onMoreClickListener?.invoke()
                }
                true
            }
        } else {
            root.setOnLongClickListener(null)
        }
        // The checkbox reflects the checked attribute, not the view's previous state.
        checkbox.isVisible = showCheckBoxAction
        checkbox.isChecked = checked
    }

    /**
     * Unbinding cancels the running timer, so a recycled view is not updated or rebuilt by a timer
     * still holding this model and binding.
     */
    override fun ItemParcelCardBinding.unbind() {
        (tvAction.tag as CountdownTextTimer?)?.cancel()
    }
}
