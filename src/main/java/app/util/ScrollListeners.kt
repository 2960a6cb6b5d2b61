package app.util

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import location.ActivityScrollListener
import location.DialogScrollListener

/** How far (in pixels) a list must move in one step before it counts as scrolled. */
private const val SCROLL_THRESHOLD = 10

/**
 * Whenever the list of a sheet is scrolled, the keyboard hides and [callback] runs (the lists
 * report it as search activity).
 */
fun EpoxyRecyclerView.doOnScroll(dialog: Dialog, callback: (() -> Unit)?) =
    addOnScrollListener(DialogScrollListener(SCROLL_THRESHOLD, this, dialog, callback))

/** The same for the list of a screen of [activity]. */
fun EpoxyRecyclerView.doOnScroll(activity: FragmentActivity, callback: (() -> Unit)?) =
    addOnScrollListener(ActivityScrollListener(SCROLL_THRESHOLD, this, activity, callback))
