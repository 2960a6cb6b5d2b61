/*
 * Shows parcel filter options as grouped rows, lets the user edit each option in a sub-sheet or a
 * date range picker, and returns the chosen filter state to the caller as a fragment result. The
 * option groups are read from the arguments in onCreate and built into cards in onViewCreated.
 * Each row's binding is kept in a map so the state collector can refresh its value text and clear
 * icon. Clicks on rows and buttons go to the view model as FilterEvent actions. The view model
 * answers with one-off events, which open an editor or finish the sheet, and with a state stream
 * that drives the labels and the button states.
 */
package galtaren.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.Event
import app.analytics.ScreenSource
import app.parcel.filter.GaltaRenSitesSheet
import app.parcel.members.GaltaRenMembersSheet
import galtaren.GaltaRenTypeSheet
import app.galtaren.GaltaRenStatusSheet
import app.ui.options.ScreenName
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import app.filter.FilterOption
import util.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import app.util.time.DateFormats
import me.direct4.business.ui.util.autoCleared
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.databinding.ItemFilterGroupBinding
import me.direct4.business.common.ui.databinding.ItemFilterOptionBinding
import me.direct4.business.common.ui.databinding.SheetFilterOverviewBinding
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.common.ui.parcel.filter.overview.HiltFragment
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel
import androidx.fragment.app.setFragmentResult
import app.filter.selectedCountText
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

@AndroidEntryPoint
class GaltaRenBottomSheet : HiltFragment(0), ScreenSource {

	private var binding: SheetFilterOverviewBinding by autoCleared()

	private val viewModel by viewModels<GaltaRenViewModel>()

	/**
	 * The outer list is the groups (one card each) and the inner list is the rows in display
	 * order; it is set in onCreate, so onViewCreated and the collectors rely on onCreate having
	 * run first.
	 */
	private lateinit var filterOptionsConfig: List<List<FilterOption>>

	/**
	 * Filled in onViewCreated with one entry per configured option, so getValue in the state
	 * collector finds every row; an option listed twice would keep only its last row's binding.
	 */
	private val optionBindings: MutableMap<FilterOption, ItemFilterOptionBinding> = mutableMapOf()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The cast is unchecked because the element types are erased at runtime; newInstance
		// stores this list under the same key.
		@Suppress("UNCHECKED_CAST")
		filterOptionsConfig =
			requireArguments().get(ARGS_PARCEL_FILTER_OPTIONS) as List<List<FilterOption>>
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = SheetFilterOverviewBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		// Dropping the old view's bindings here means a recreated view starts with an empty map
		// and refills it with its own rows.
		optionBindings.clear()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		filterOptionsConfig.forEachIndexed { groupIndex, options ->
			val isFirstGroup = groupIndex == 0

			// Inflating against optionsContainer without attaching gives the card that container's
			// layout params, which updateLayoutParams casts to MarginLayoutParams further down.
			val groupBinding = ItemFilterGroupBinding.bind(layoutInflater.inflate(R.layout.item_filter_group, binding.optionsContainer, false))
			binding.optionsContainer.addView(groupBinding.root)

			options.forEachIndexed { optionIndex, optionConfig ->
				val isFirst = optionIndex == 0
				// Position picks the row's corner shape and whether a divider follows: in a group
				// of three, row 0 gets top corners, row 1 a plain ripple, and row 2 bottom
				// corners; a single row gets all four corners.
				val isLast = optionIndex == (options.size - 1)

				val optionBinding = ItemFilterOptionBinding.bind(layoutInflater.inflate(R.layout.item_filter_option, groupBinding.root, false))
				groupBinding.root.addView(optionBinding.root)
				optionBindings[optionConfig] = optionBinding

				// Both when expressions are exhaustive over FilterOption, so a new option cannot
				// compile until it has a title and an icon here.
				val title = when (optionConfig) {
					FilterOption.STATUS -> R.string.filtering_status_title
					FilterOption.SITES -> R.string.filtering_sites
					FilterOption.PARCEL_TYPE -> R.string.filtering_type_title
					FilterOption.MEMBERS -> R.string.filtering_employees_title
					FilterOption.DATE -> R.string.filtering_date_title
				}
				val iconRes = when (optionConfig) {
					FilterOption.STATUS -> R.drawable.ic_status
					FilterOption.SITES -> R.drawable.ic_location
					FilterOption.PARCEL_TYPE -> R.drawable.ic_type
					FilterOption.MEMBERS -> R.drawable.ic_employee
					FilterOption.DATE -> R.drawable.ic_reservation_time_24
				}
				val bgRes = when {
					isFirst && isLast -> R.drawable.ripple_item_radius_12
					isFirst -> R.drawable.ripple_item_top_radius_12
					isLast -> R.drawable.ripple_item_bottom_radius_12
					else -> R.drawable.ripple_item
				}
				// The ripple is set as the foreground so its rounded shape matches the row's place
				// in the card.
				optionBinding.root.foreground = ContextCompat.getDrawable(requireContext(), bgRes)
				optionBinding.title.setText(title)
				optionBinding.title.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
				// Neither click opens an editor or changes labels directly; the view model decides
				// and replies through events or stateFlow.
				optionBinding.root.setOnClickListener { viewModel.onAction(FilterEvent.EditFilterOption(optionConfig)) }
				optionBinding.ivClear.setOnClickListener { viewModel.onAction(FilterEvent.ClearFilterOption(optionConfig)) }

				// Dividers go only between rows, so a group of n rows gets n - 1 one-dp lines.
				if (!isLast) {
					groupBinding.root.addView(View(requireContext()).apply {
						layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPx)
						setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.border_divider_default))
					})
				}
			}

			// Only the groups after the first get the 16 dp gap, so the first card sits flush with
			// the container's top.
			if (!isFirstGroup) {
				groupBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 16.dpToPx }
			}
		}

		binding.closeButton.setOnClickListener { dismiss() }
		binding.resetButton.setOnClickListener { viewModel.onAction(FilterEvent.Reset) }
		binding.applyButton.setOnClickListener { viewModel.onAction(FilterEvent.Apply) }

		// Both collectors run in the view lifecycle scope, so they stop when the view is
		// destroyed, before optionBindings is cleared.
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.events.collect { state ->
				when (state) {
					is EditDate -> editDateFilterOption(state)
					is EditStatus -> editStatusFilterOption(state)
					is EditType -> editTypeFilterOption(state)
					is EditMembers -> editMembersFilterOption(state)
					is EditLocation -> editLocationFilterOption(state)
					is ResetToDefaultAction -> resetToDefault(state)
					is ApplyFilters -> applyFilters(state)
				}
			}
		}

		viewLifecycleOwner.lifecycleScope.launch {
			// Each emission rebinds every configured row from newState, the edits not yet applied,
			// rather than patching only the row that changed.
			viewModel.stateFlow.collect { state ->
				filterOptionsConfig.flatten().forEach { option ->
					optionBindings.getValue(option).apply {
						when (option) {
							FilterOption.STATUS -> {
								// For status, whether everything counts as selected depends on the
								// whole state through SelectionComplete, not only on the status
								// set.
								bindSetFilterOption(
									optionBinding = this,
									set = state.newState.status,
									isAllSelected = SelectionComplete(state),
									labelMapper = FilterLabelMapper(this@GaltaRenBottomSheet)
								)
							}

							FilterOption.SITES -> bindListFilterOption(
								optionBinding = this,
								list = state.newState.sites,
								labelMapper = LocationIdSelector
							)

							FilterOption.PARCEL_TYPE -> bindSetFilterOption(
								optionBinding = this,
								set = state.newState.type,
								isAllSelected = SortOptionsComplete,
								labelMapper = SortLabelMapper(this@GaltaRenBottomSheet)
							)

							FilterOption.MEMBERS -> bindListFilterOption(
								optionBinding = this,
								list = state.newState.members,
								labelMapper = CompanyMemberNameFormatter,
							)

							// A date range counts as set only when both ends are present; with
							// either end null, the row shows All and hides its clear icon.
							FilterOption.DATE -> {
								ivClear.isVisible =
									state.newState.dateFrom != null && state.newState.dateTo != null

								value.text = if (state.newState.dateFrom != null && state.newState.dateTo != null) {
									DateFormats.format(state.newState.dateFrom, DateFormats.shortDateFormatter) +
											" - " +
											DateFormats.format(state.newState.dateTo, DateFormats.shortDateFormatter)
								} else {
									getString(R.string.general_all)
								}
							}
						}
					}
				}

				// The sheet can only be dismissed while there are no pending changes
				isCancelable = state.oldState == state.newState

				// Reset is enabled when the applied state differs from the defaults, and Apply
				// only when there are unapplied edits; for example, after one edit on a default
				// state, Apply is enabled but Reset is not.
				binding.resetButton.isEnabled = state.oldState != state.defaultFilterState
				binding.applyButton.isEnabled = state.oldState != state.newState
			}
		}


		// The listeners are registered on childFragmentManager, the same manager the editor sheets
		// are shown on below, so their results arrive here and go back to the view model.
		GaltaRenStatusSheet.setResultListener(childFragmentManager, viewLifecycleOwner) { selectedStatuses ->
			viewModel.onAction(FilterEvent.ChangedStatus(selectedStatuses))
		}
		GaltaRenSitesSheet.setResultListener(childFragmentManager, viewLifecycleOwner) { selectedLocations ->
			viewModel.onAction(FilterEvent.ChangedSites(selectedLocations))
		}
		GaltaRenMembersSheet.setResultListener(childFragmentManager, viewLifecycleOwner) { selectedMembers ->
			viewModel.onAction(FilterEvent.ChangedMembers(selectedMembers))
		}
		GaltaRenTypeSheet.setResultListener(childFragmentManager, viewLifecycleOwner) { selectedTypes ->
			viewModel.onAction(FilterEvent.ChangedTypes(selectedTypes))
		}

		// The requested option opens only on first creation; after recreation it is skipped, so
		// the editor is not opened a second time.
		if (savedInstanceState == null) {
			(requireArguments().get(ARGS_OPEN_PARCEL_FILTER_OPTION) as FilterOption?)
				?.let { viewModel.onAction(FilterEvent.EditFilterOption(it)) }
		}
	}

	fun <T> bindSetFilterOption(
		optionBinding: ItemFilterOptionBinding,
		set: Set<T>,
		isAllSelected: (Set<T>) -> Boolean,
		labelMapper: (T) -> String
	) {
		// All selected shows All with no clear icon. Exactly one item shows its mapped label.
		// Otherwise the count is shown, so three statuses give selectedCountText(resources, 3),
		// and an empty set that is not all-selected gives the text for 0.
		if (isAllSelected(set)) {
			optionBinding.value.setText(R.string.general_all)
			optionBinding.ivClear.isVisible = false
		} else {
			if (set.size == 1) {
				optionBinding.value.text = labelMapper(set.first())
			} else {
				optionBinding.value.text = selectedCountText(resources, set.size)
			}
			optionBinding.ivClear.isVisible = true
		}
	}

	fun <T> bindListFilterOption(
		optionBinding: ItemFilterOptionBinding,
		list: FilterSelectionList<T>,
		labelMapper: (T) -> String
	) {
		// Follows the same label rules as bindSetFilterOption, but "all" is the AllSelected case
		// of the list rather than a predicate, and SelectedItems with one item shows that item's
		// label.
		when (list) {
			is FilterSelectionList.AllSelected -> {
				optionBinding.value.setText(R.string.general_all)
				optionBinding.ivClear.isVisible = false
			}

			is FilterSelectionList.SelectedItems -> {
				if (list.items.size == 1) {
					optionBinding.value.text = labelMapper(list.items[0])
				} else {
					optionBinding.value.text = selectedCountText(resources, list.items.size)
				}
				optionBinding.ivClear.isVisible = true
			}
		}
	}

	private fun resetToDefault(state: ResetToDefaultAction) {
		// Both the new default state and the replaced state are sent, so the listener can tell
		// what the reset discarded.
		tracking.normalizeAndTrack(Event.FilterResetToDefaultEvent(screen))
		val args = Bundle().apply {
			putParcelable(RESULT_ARGS_NEW_FILTER_STATE, state.newFilterState)
			putParcelable(RESULT_ARGS_OLD_FILTER_STATE, state.oldFilterState)
		}
		// The result goes to this sheet's parent fragment manager under the shared request key,
		// where setOverviewResultListener reads it; dismiss comes after so the result is set
		// first.
		setFragmentResult(PARCEL_FILTER_OVERVIEW_BOTTOM_SHEET_RESULT_REQUEST_KEY, args)
		dismiss()
	}

	private fun applyFilters(state: ApplyFilters) {
		tracking.normalizeAndTrack(Event.FilterAppliedEvent(screen))
		val args = Bundle().apply {
			// Only the new state is sent, so the overview listener receives null as the old state
			// on this path.
			putParcelable(RESULT_ARGS_NEW_FILTER_STATE, state.filterState)
		}
		setFragmentResult(PARCEL_FILTER_OVERVIEW_BOTTOM_SHEET_RESULT_REQUEST_KEY, args)
		dismiss()
	}

	private fun editStatusFilterOption(state: EditStatus) {
		// The status screen label is optional in newInstance, but this editor requires it and
		// fails with !! when it is absent; the location, members and date editors follow the same
		// rule.
		val screen = requireArguments().getString(ARGS_SCREEN_STATUS)!!

		val args = bundleOf(
			"ARGS_OPTIONS" to state.options,
			"ARGS_SELECTED_STATUSES" to state.selectedStatuses,
			ARGS_SCREEN to screen
		)
		// Shown on childFragmentManager so that the status result listener registered in
		// onViewCreated receives its result.
		GaltaRenStatusSheet().apply { arguments = args }.show(childFragmentManager, null)
	}

	private fun editLocationFilterOption(state: EditLocation) {
		val screen = requireArguments().getString(ARGS_SCREEN_LOCATION)!!

		val args = bundleOf(
			"ARGS_SELECTED_SITES" to state.selectedLocations,
			ARGS_SCREEN to screen
		)
		// Opens the sites editor with the current selection; its result returns through the
		// GaltaRenSitesSheet listener as ChangedSites.
		GaltaRenSitesSheet().apply { arguments = args }.show(childFragmentManager, null)
	}

	private fun editMembersFilterOption(state: EditMembers) {
		val screen = requireArguments().getString(ARGS_SCREEN_MEMBERS)!!

		val args = bundleOf(
			"ARGS_SELECTED_MEMBERS" to state.selectedMembers,
			ARGS_SCREEN to screen
		)
		// Opens the members editor with the current selection; its result returns as
		// ChangedMembers.
		GaltaRenMembersSheet().apply { arguments = args }.show(childFragmentManager, null)
	}

	private fun editTypeFilterOption(state: EditType) {
		val screen = requireArguments().getString(ARGS_SCREEN_TYPE)!!

		val args = bundleOf(
			"ARGS_SELECTED_TYPES" to state.selectedTypes,
			ARGS_SCREEN to screen
		)
		// Opens the type editor with the current selection; its result returns as ChangedTypes.
		GaltaRenTypeSheet().apply { arguments = args }.show(childFragmentManager, null)
	}

	private fun editDateFilterOption(state: EditDate) {
		val screen = requireArguments().getString(ARGS_SCREEN_DATE)!!

		// The date picker has no screen tracking of its own, so the screen view is recorded here
		// before it opens.
		tracking.trackScreen(ScreenName.CustomScreen(screen))

		val now = ZonedDateTime.now()
		// Whole seconds times 1000 drops the sub-second part, so a time of 12:00:05.750 gives a
		// limit ending in 5000 milliseconds.
		val nowEpochMillis = now.toEpochSecond() * 1000
		val dataValidators = arrayListOf<CalendarConstraints.DateValidator>()

		// The backward validator rejects days after now, and setEnd below stops the calendar from
		// paging past the current month.
		dataValidators.add(DateValidatorPointBackward.before(nowEpochMillis))

		// The calendar opens at the month of the current start date, or at the current month when
		// no range is set.
		val openAt = state.dateFrom ?: nowEpochMillis
		val constraints = CalendarConstraints.Builder()
			.setValidator(CompositeDateValidator.allOf(dataValidators))
			.setEnd(nowEpochMillis)
			.setOpenAt(openAt)
			.build()

		val datePicker = MaterialDatePicker.Builder
			.dateRangePicker()
			.setTitleText(R.string.filtering_date_title)
			.setCalendarConstraints(constraints)
			.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
			.setSelection(Pair(state.dateFrom, state.dateTo))
			.build()

		// The picker returns each day as its UTC midnight, so both ends are turned into local day
		// bounds: picking one day gives its local 00:00:00.000 as dateFrom and its local
		// 23:59:59.999 as dateTo.
		datePicker.addOnPositiveButtonClickListener { dates ->
			viewModel.onAction(FilterEvent.ChangedDate(
				dateFrom = dates.first.atDayStartMillis,
				dateTo = dates.second.atDayEndMillis
			))
		}

		// The picker is shown on the activity's manager, not childFragmentManager; its choice
		// returns through the click listener above, not through a fragment result.
		datePicker.show(requireActivity().supportFragmentManager, null)
	}

	/**
	 * Reads the label from the arguments on each access, so ARGS_SCREEN must be present whenever
	 * tracking uses the screen.
	 */
	override val screen: ScreenName.CustomScreen
		get() {
			val screen = requireArguments().getString(ARGS_SCREEN)!!

			return ScreenName.CustomScreen(screen)
		}

	companion object {
		const val ARGS_PARCEL_FILTER_STATE = "ARGS_PARCEL_FILTER_STATE"
		const val ARGS_PARCEL_DEFAULT_FILTER_STATE = "ARGS_PARCEL_DEFAULT_FILTER_STATE"
		const val ARGS_PARCEL_FILTER_OPTIONS = "ARGS_PARCEL_FILTER_OPTIONS"
		const val ARGS_OPEN_PARCEL_FILTER_OPTION = "ARGS_OPEN_PARCEL_FILTER_OPTION"
		const val ARGS_SCREEN = "ARGS_SCREEN"
		const val ARGS_SCREEN_STATUS = "ARGS_SCREEN_STATUS"
		const val ARGS_SCREEN_LOCATION = "ARGS_SCREEN_LOCATION"
		const val ARGS_SCREEN_MEMBERS = "ARGS_SCREEN_MEMBERS"
		const val ARGS_SCREEN_TYPE = "ARGS_SCREEN_TYPE"
		const val ARGS_SCREEN_DATE = "ARGS_SCREEN_DATE"
		const val RESULT_ARGS_NEW_FILTER_STATE = "RESULT_ARGS_NEW_FILTER_STATE"
		const val RESULT_ARGS_OLD_FILTER_STATE = "RESULT_ARGS_OLD_FILTER_STATE"
		const val PARCEL_FILTER_OVERVIEW_BOTTOM_SHEET_RESULT_REQUEST_KEY =
			"PARCEL_FILTER_OVERVIEW_BOTTOM_SHEET_RESULT_REQUEST_KEY"

		/**
		 * The screen names are stored as their labels. The optional ones may be null, but the
		 * editor that reads each one requires it, so null is acceptable only for an option that is
		 * never edited.
		 */
		fun newInstance(
			filterState: GaltaRenState,
			defaultFilterState: GaltaRenState,
			filterOptions: List<List<FilterOption>>,
			openFilterOption: FilterOption?,
			screen: ScreenName,
			screenStatus: ScreenName?,
			screenLocation: ScreenName?,
			screenMembers: ScreenName?,
			screenType: ScreenName,
			screenDate: ScreenName.GardaTixFiltersDateModalScreen?
		): GaltaRenBottomSheet {
			return GaltaRenBottomSheet().apply {
				arguments = bundleOf(
					ARGS_PARCEL_FILTER_STATE to filterState,
					ARGS_PARCEL_DEFAULT_FILTER_STATE to defaultFilterState,
					ARGS_PARCEL_FILTER_OPTIONS to filterOptions,
					ARGS_OPEN_PARCEL_FILTER_OPTION to openFilterOption,
					ARGS_SCREEN to screen.label,
					ARGS_SCREEN_STATUS to screenStatus?.label,
					ARGS_SCREEN_LOCATION to screenLocation?.label,
					ARGS_SCREEN_MEMBERS to screenMembers?.label,
					ARGS_SCREEN_TYPE to screenType.label,
					ARGS_SCREEN_DATE to screenDate?.label,
				)
			}
		}

		/**
		 * Listens on this manager for results sent under the overview request key: the new filter
		 * state, and the replaced one after a reset to the defaults.
		 */
		fun setOverviewResultListener(
			fragmentManager: FragmentManager,
			owner: LifecycleOwner,
			listener: (newFilterState: GaltaRenState, oldFilterState: GaltaRenState?) -> Unit
		) {
			// The new state is always required here, while the old state is null unless the result
			// came from a reset to the defaults.
			fragmentManager.setFragmentResultListener(PARCEL_FILTER_OVERVIEW_BOTTOM_SHEET_RESULT_REQUEST_KEY, owner) { _, bundle ->
				listener(bundle.getParcelable(RESULT_ARGS_NEW_FILTER_STATE)!!, bundle.getParcelable(RESULT_ARGS_OLD_FILTER_STATE))
			}
		}

		/** The start of the picked day (a UTC midnight from the picker), in this device's zone. */
		private val Long.atDayStartMillis: Long
			get() = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()
				.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

		/** The last millisecond of the picked day, in this device's zone. */
		private val Long.atDayEndMillis: Long
			get() = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate().plusDays(1)
				.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1
	}
}
