/*
 * Maps parcel enums to Android resources for display: delivery type, delivery state and sort order
 * map to drawable, string or color ids, while box model and box size map straight to text through
 * a Context. Every mapper but the box model one lists each enum constant with no else branch, so a
 * new constant fails to compile until it is mapped here. None of the functions keeps state.
 */
package ui.parcel.resources

import android.content.Context
import androidx.annotation.DrawableRes
import me.direct4.business.R
import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.EBoxModelType
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import parcel.sort.SortOrder

fun DeliveryTypeContext.getParcelTypeIcon() = when (this) {
    DeliveryTypeContext.PICK_UP -> R.drawable.bg_parcel_type_pick_up
    DeliveryTypeContext.DELIVER -> R.drawable.bg_parcel_type_delivery
}

fun DeliveryTypeContext.getParcelTypeLabel() = when (this) {
    DeliveryTypeContext.PICK_UP -> R.string.parcel_type_pick_up
    DeliveryTypeContext.DELIVER -> R.string.parcel_type_delivery
}

/**
 * Returns a color resource id, not a color int, so callers still resolve it against a Context;
 * both ready states share one color, as do overdue, canceled and failed.
 */
fun DeliveryState.getParcelStatusColor() = when (this) {
    DeliveryState.READY_FOR_PICK_UP, DeliveryState.READY_FOR_DELIVERY -> R.color.decorative_action
    DeliveryState.WAITING_FOR_CUSTOMER -> R.color.decorative_waiting
    DeliveryState.UP_FOR_GRABS -> R.color.text_default
    DeliveryState.OVERDUE, DeliveryState.CANCELED, DeliveryState.FAILED -> R.color.decorative_critical
    DeliveryState.DONE -> R.color.decorative_success
}

@DrawableRes
fun DeliveryState.getParcelStatusIcon() = when (this) {
    DeliveryState.READY_FOR_PICK_UP -> R.drawable.ic_pick_up_regular_16
    DeliveryState.READY_FOR_DELIVERY -> R.drawable.ic_delivery_regular_16
    DeliveryState.WAITING_FOR_CUSTOMER -> R.drawable.ic_hourglass_regular_16
    DeliveryState.UP_FOR_GRABS -> R.drawable.ic_reassign_regular_16
    DeliveryState.OVERDUE -> R.drawable.ic_warning_circle_regular_16
    DeliveryState.DONE -> R.drawable.ic_check_regular_16
    DeliveryState.CANCELED -> R.drawable.ic_canceled_regular_16
    DeliveryState.FAILED -> R.drawable.ic_close_regular_16
}

@DrawableRes
fun SortOrder.getSortingIcon() = when (this) {
    SortOrder.NEWEST -> R.drawable.ic_newest_sorting_regular
    SortOrder.OLDEST -> R.drawable.ic_oldest_sorting_regular
    SortOrder.NEAREST -> R.drawable.ic_nearest_sorting_regular
    SortOrder.FARTHEST -> R.drawable.ic_farthest_sorting_regular
}

/**
 * Canceled and failed share one label, so only the icon tells them apart.
 */
fun DeliveryState.getParcelStatusLabel() = when (this) {
    DeliveryState.READY_FOR_PICK_UP -> R.string.parcel_status_ready_for_pickup
    DeliveryState.READY_FOR_DELIVERY -> R.string.parcel_status_ready_for_delivery
    DeliveryState.WAITING_FOR_CUSTOMER -> R.string.parcel_status_waiting_customer
    DeliveryState.UP_FOR_GRABS -> R.string.parcel_status_up_for_grabs
    DeliveryState.OVERDUE -> R.string.parcel_status_overdue
    DeliveryState.DONE -> R.string.parcel_status_done
    DeliveryState.CANCELED, DeliveryState.FAILED -> R.string.parcel_status_failed
}

/**
 * Uses its own strings rather than those of getParcelTypeLabel, so the filter wording can differ.
 */
fun DeliveryTypeContext.getFilterTypeLabel() = when (this) {
    DeliveryTypeContext.PICK_UP -> R.string.filtering_type_pick_up
    DeliveryTypeContext.DELIVER -> R.string.filtering_type_deliver
}

/**
 * Listed model types always get a fixed localized name, even when modelName is set. Any other type
 * shows modelName as given and falls back to the unknown-model string only when modelName is null;
 * for example, an unlisted type with modelName "XL" shows "XL".
 */
fun AvailabilityCountByModelItemDto.getBoxModelName(context: Context): String = when (modelType) {
    EBoxModelType.SMALL_40L -> context.getString(R.string.space_model_name_40l)
    EBoxModelType.MEDIUM_80L -> context.getString(R.string.space_model_name_80l)
    EBoxModelType.LARGE_160L -> context.getString(R.string.space_model_name_160l)
    EBoxModelType.MULTIBOX_TYPE_A -> context.getString(R.string.space_model_name_multibox)
    else -> modelName ?: context.getString(R.string.space_model_name_unknown)
}

/**
 * ANY takes its text from the add-new-parcel strings, while the other sizes use the size-type
 * strings.
 */
fun BoxSizeType.getBoxSizeName(context: Context): String = when (this) {
    BoxSizeType.ANY -> context.getString(R.string.add_new_parcel_any_size)
    BoxSizeType.UNKNOWN -> context.getString(R.string.space_size_type_unknown)
    BoxSizeType.SMALL -> context.getString(R.string.space_size_type_small)
    BoxSizeType.MEDIUM -> context.getString(R.string.space_size_type_medium)
    BoxSizeType.LARGE -> context.getString(R.string.space_size_type_large)
}
