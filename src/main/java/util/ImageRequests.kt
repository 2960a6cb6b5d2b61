package util

import androidx.annotation.DrawableRes
import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** Shows [drawableResId] while the image loads. */
fun ImageRequest.Builder.setPlaceholder(@DrawableRes drawableResId: Int): ImageRequest.Builder =
    placeholder(drawableResId)

/** Shows [drawable] while the image loads. */
fun ImageRequest.Builder.setPlaceholder(drawable: Drawable?): ImageRequest.Builder =
    placeholder(drawable)
