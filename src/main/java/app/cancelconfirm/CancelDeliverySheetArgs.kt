/*
 * Rebuilds the cancel sheet's navigation arguments from a Bundle, requiring a non-null delivery
 * stored under the key baseDeliveryDto.
 */
package app.cancelconfirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import me.direct4.data.main.model.response.BaseDeliveryDto
import java.io.Serializable

/**
 * Navigation arguments of the cancel delivery sheet.
 */
data class CancelDeliverySheetArgs(
    val baseDeliveryDto: BaseDeliveryDto
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelDeliverySheetArgs {
            // Sets the Bundle's class loader to this class's loader so a Parcelable delivery can
            // be unmarshalled from it.
            bundle.classLoader = CancelDeliverySheetArgs::class.java.classLoader
            if (!bundle.containsKey("baseDeliveryDto")) {
                throw IllegalArgumentException("Required argument \"baseDeliveryDto\" is missing and does not have an android:defaultValue")
            } else {
                when {
                    // Checked on the declared type: if it is neither Parcelable nor Serializable,
                    // reading is refused with UnsupportedOperationException even when the key is
                    // present.
                    Parcelable::class.java.isAssignableFrom(BaseDeliveryDto::class.java) || Serializable::class.java.isAssignableFrom(BaseDeliveryDto::class.java) -> {
                        val baseDeliveryDto =
                            bundle.get("baseDeliveryDto") as BaseDeliveryDto? ?: throw IllegalArgumentException("Argument \"baseDeliveryDto\" is marked as non-null but was passed a null value.")
                        return CancelDeliverySheetArgs(baseDeliveryDto)
                    }
                    else -> {
                        throw UnsupportedOperationException(
                            "${BaseDeliveryDto::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
        }

    }

}
