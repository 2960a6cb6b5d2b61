/*
 * Single-method callback for new width and height, usable as a lambda.
 */
package app.ui.listener

fun interface SizeListener {

    fun onSizeChanged(w: Int, h: Int)
}
