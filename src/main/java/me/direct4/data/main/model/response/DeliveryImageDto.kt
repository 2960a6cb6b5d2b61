/*
 * Describes one delivery image by file name, image and thumbnail paths, delivery id and proof
 * type. It is mapped to JSON through Moshi and is Parcelable, so it can be passed in Android
 * bundles.
 */
package me.direct4.data.main.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.ProofType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class DeliveryImageDto(
    val fileName: String?,
    val imagePath: String?,
    val thumbnailPath: String?,
    val deliveryId: Int,
    val imageType: ProofType?
) : Parcelable
