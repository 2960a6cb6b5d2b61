/*
 * Shows a bottom sheet listing every sort order as a row with text, icon and radio button,
 * starting from the order passed in arguments. Tapping a row goes through selectSort. For
 * distance-based orders it first asks for location permission. It then updates the radio buttons,
 * logs an analytics event, publishes the choice as a fragment result and closes the sheet. The
 * permission launchers call selectSort again once permission is granted.
 */
package events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Event
import app.analytics.ScreenSource
import androidx.fragment.app.setFragmentResult
import app.ui.options.SortOrder as AnalyticsSortOrder
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as PermissionRequestContract
import javax.inject.Inject
import location.LocationHelper
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.SheetGaltaRenSortBinding
import app.ui.binding3.SortOptionBinding
import me.direct4.business.common.ui.parcel.filter.overview.HiltFragment
import parcel.sort.SortOrder as ParcelSort

@AndroidEntryPoint
internal class ParcelSortBottomSheet : HiltFragment(1),
    ScreenSource {

    /**
     * Assigned in onCreateView, and onViewCreated reads it, so that order must hold.
     */
    private var binding: SheetGaltaRenSortBinding by autoCleared()

    @Inject
    lateinit var permissionsManager: LocationHelper

    /**
     * Filled in onViewCreated in enum order. selectSort walks it to update every radio button, so
     * it must be set before any selection is made.
     */
    private lateinit var itemBindings: LinkedHashMap<ParcelSort, SortOptionBinding>
    /**
     * Holds the current choice. It starts from the ARGS_SORT_BY_SELECTION argument in onCreate and
     * changes only in selectSort after the permission check passes.
     */
    private lateinit var sortBySelection: ParcelSort

    /**
     * Launchers are registered at construction, as registerForActivityResult requires before the
     * fragment is created. The result map is ignored and permission is checked again: if granted,
     * the nearest sort is applied; if denied, nothing changes.
     */
    private val nearestPermissionLauncher = registerForActivityResult(PermissionRequestContract()) { _: Map<String, Boolean> ->
        if (permissionsManager.hasLocationPermissions()) selectSort(ParcelSort.NEAREST)
    }

    /**
     * Same flow as the nearest launcher. There is one launcher per order, so each callback knows
     * which sort to apply again.
     */
    private val farthestPermissionLauncher = registerForActivityResult(PermissionRequestContract()) { _: Map<String, Boolean> ->
        if (permissionsManager.hasLocationPermissions()) selectSort(ParcelSort.FARTHEST)
    }

    /**
     * The screen name comes from the ARGS_SCREEN argument, and !! throws if it is missing.
     */
    override val screen: ScreenName
        get() = ScreenName.CustomScreen(requireArguments().getString("ARGS_SCREEN")!!)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast fails if the argument is absent or is not a sort order, so callers must always
        // supply it.
        sortBySelection = requireArguments().getSerializable("ARGS_SORT_BY_SELECTION") as ParcelSort
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        binding = SheetGaltaRenSortBinding.bind(
            inflater.inflate(R.layout.sheet_parcel_filter_sort, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.closeButton.setOnClickListener { dismiss() }
        val bindings = LinkedHashMap<ParcelSort, SortOptionBinding>()
        // One row is inflated per enum value, in declaration order, and the LinkedHashMap keeps
        // that same order.
        ParcelSort.values().forEach { order ->
            val sortContainer = binding.sortContainer
            val itemView = layoutInflater.inflate(R.layout.item_sort_select, sortContainer, false)
            sortContainer.addView(itemView)
            SortOptionBinding.bind(itemView).also {
                bindings[order] = it
                it.sortText.apply {
                    setText(
                        when (order) {
                            ParcelSort.NEWEST -> R.string.filtering_sort_by_newest
                            ParcelSort.OLDEST -> R.string.filtering_sort_by_oldest
                            ParcelSort.NEAREST -> R.string.filtering_sort_by_nearest
                            ParcelSort.FARTHEST -> R.string.filtering_sort_by_farthest
                        }
                    )
                    setCompoundDrawablesWithIntrinsicBounds(
                        when (order) {
                            ParcelSort.NEWEST -> R.drawable.ic_newest_regular_24
                            ParcelSort.OLDEST -> R.drawable.ic_oldest_regular_24
                            ParcelSort.NEAREST -> R.drawable.ic_nearest_regular_24
                            ParcelSort.FARTHEST -> R.drawable.ic_farthest_regular_24
                        }, 0, 0, 0
                    )
                }
                // The last option has no divider
                it.divider.apply {
                    // The map already holds this row, so its size equals the enum count only for
                    // the last row. For example, with four orders, rows 1 to 3 see sizes 1 to 3
                    // and show the divider, while row 4 sees 4 and hides it.
                    visibility = if (bindings.size != ParcelSort.values().size) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // Only the row matching the incoming selection starts checked.
                it.radioButton.isChecked = sortBySelection == order
                it.root.setOnClickListener {
                    selectSort(order)
                }
            }
        }
        itemBindings = bindings
    }

    private fun selectSort(sort: ParcelSort) {
        // Without location permission, a launcher for the order is started and the method returns.
        // Selection, result and sheet stay unchanged until the launcher callback calls back in.
        if (sort.isDistanceBased()) {
            if (permissionsManager.hasLocationPermissions().not()) {
                // Only NEAREST and FARTHEST have launchers, so any other order reaching this
                // branch throws IllegalArgumentException.
                when (sort) {
                    ParcelSort.NEAREST -> nearestPermissionLauncher.launch(
                        LocationHelper.LOCATION_PERMISSIONS
                    )
                    ParcelSort.FARTHEST -> farthestPermissionLauncher.launch(
                        LocationHelper.LOCATION_PERMISSIONS
                    )
                    else -> throw IllegalArgumentException("Missing support for this case!")
                }
                return
            }
        }
        sortBySelection = sort
        // Every row is set again, so only the chosen radio button stays checked.
        itemBindings.forEach { (order, optionBinding) ->
            optionBinding.radioButton.isChecked = order == sort
        }

        // Each parcel sort order maps one-to-one onto an analytics sort order.
        tracking.normalizeAndTrack(
            Event.SortOrderChangedEvent(
                when (sortBySelection) {
                    ParcelSort.NEWEST -> AnalyticsSortOrder.Newest
                    ParcelSort.OLDEST -> AnalyticsSortOrder.Oldest
                    ParcelSort.NEAREST -> AnalyticsSortOrder.Nearest
                    ParcelSort.FARTHEST -> AnalyticsSortOrder.Farthest
                },
                ScreenName.CustomScreen(requireArguments().getString("ARGS_SCREEN")!!)
            )
        )

        // The key RESULT_ARGS_SORT_BY_SELECTION matches the key read by type 0 of
        // FilterResultListener.
        val result = Bundle().apply {
            putSerializable("RESULT_ARGS_SORT_BY_SELECTION", sortBySelection)
        }
        // The result is set before dismiss() runs.
        setFragmentResult("PARCEL_FILTER_SORT_BOTTOM_SHEET_RESULT_REQUEST_KEY", result)
        dismiss()
    }

    companion object
}
