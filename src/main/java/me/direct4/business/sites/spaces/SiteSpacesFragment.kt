/*
 * Shows a location's boxes either as a grid or as a horizontal pager of multi-box pages, and sends
 * the user's box actions to SiteSpacesViewModel. onViewCreated sets up the toolbar and
 * pull-to-refresh. One coroutine then redraws the screen on every state emission, and a second
 * turns each one-off effect into a bottom sheet, a navigation or an error dialog. An action chosen
 * in the bottom sheet comes back as a fragment result, is mapped to a SiteSpacesEvent and is
 * submitted to the view model. Both collectors and the result listener are tied to the view
 * lifecycle, so all three stop when the view is destroyed.
 */
package me.direct4.business.sites.spaces

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.hilt.base2.BaseToolbarFragment
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.navigation.open.OpenBoxArgs
import me.direct4.business.sites.databinding.FragmentSiteSpacesBinding
import app.model.RotationDirection
import app.multibox.BoxGridBuilder
import app.multibox.BoxSlot as MultiBoxItem
import app.multibox.MultiBoxPageAdapter
import app.ui.actions.AlertDialogFragment
import sites.spaces.ErrorEffect
import multibox.MultiBoxPageBuilder
import app.ui.options.ScreenName
import sites.spaces.ActionOpenBox
import sites.spaces.ActionUpdateBox
import sites.spaces.BoxSpacesInfo
import sites.spaces.GridBoxClickHandler
import sites.spaces.MultispacePartClickHandler
import sites.spaces.NavigateToOpenBox
import sites.spaces.NavigateToUpdateBox
import sites.spaces.PagerPageChangeListener
import sites.spaces.SiteSpacesEvent
import sites.spaces.SpaceAction
import sites.spaces.SpaceActionsBottomSheet
import util.dpToPx
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate

/**
 * The layout is passed to the base constructor, so the fragment inflates fragment_site_spaces
 * itself and the binding below only looks up its views.
 */
class SiteSpacesFragment : BaseToolbarFragment(R.layout.fragment_site_spaces), ScreenSource {

    /**
     * The binding is resolved from the fragment's view, so it must only be read between
     * onViewCreated and the destruction of the view.
     */
    private val binding by ViewBindingDelegate(FragmentSiteSpacesBinding::class.java, this)
    private val _viewModel: SiteSpacesViewModel by viewModels()
    /**
     * Gives outside code read-only access to the same view model instance; the click handlers
     * built below are handed the fragment itself.
     */
    val viewModel: SiteSpacesViewModel get() = _viewModel

    override val screen: ScreenName
        get() = ScreenName.SiteSpacesScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val container = binding.container
        // Only right padding is taken from the navigation bar and display cutout insets; the other
        // edges keep their layout padding.
        container.applyInsetter {
            type(navigationBars = true, displayCutout = true) { padding(right = true) }
        }

        setupToolbar(binding.toolbar)
        binding.toolbar.title = _viewModel.location.name

        binding.swipeContainer.setColorSchemeResources(R.color.primary_600)
        // A swipe only submits Refresh; the spinner is then switched on and off by state.loading
        // in the collector below.
        binding.swipeContainer.setOnRefreshListener { _viewModel.submitAction(SiteSpacesEvent.Refresh) }

        // Launched in the view lifecycle's scope, so collection is cancelled when the view goes
        // away and the binding is never touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.stateFlow.collect { state ->
                binding.swipeContainer.isRefreshing = state.loading

                // At most one of the grid and the pager is visible at a time, and while loading
                // both are hidden so only the refresh spinner shows.
                binding.gridScrollContainer.isVisible =
                    !state.hasMultiSpaces && !state.loading
                binding.vpMultiboxes.isVisible = state.hasMultiSpaces && !state.loading

                if (!state.loading) {
                    // The grid path hands the boxes, this fragment's inflater and context, and the
                    // grid container to BoxGridBuilder; the instance itself is kept only long
                    // enough to attach the click handler.
                    if (!state.hasMultiSpaces) {
                        // BOX GRID
                        BoxGridBuilder(
                            boxList = state.boxes,
                            inflater = layoutInflater,
                            container = binding.gridContainer,
                            context = requireContext()
                        ).onSelected = GridBoxClickHandler(this@SiteSpacesFragment)
                    } else {
                        // BOX MULTISPACE
                        val multiboxPages = MultiBoxPageBuilder()
                        // Pages are cleared before filling, so each state emission builds the page
                        // list from scratch instead of adding to an earlier one.
                        multiboxPages.pages.clear()

                        // The configs are stored in the same order as the pages added below, so
                        // page i and config i describe the same multi-space.
                        multiboxPages.configs = state.multiSpaces

                        for (config in state.multiSpaces) {
                            val orientation = config.orientation
                            // Each config yields exactly one page, even when multiBoxParts is
                            // null, in which case the page is empty.
                            val itemsForScreen = mutableListOf<MultiBoxItem>()

                            // Parts are visited row by row: by positionY first, then by positionX.
                            // For example, parts at (x,y) = (1,0), (0,1), (0,0) are visited as
                            // (0,0), (1,0), (0,1).
                            config.multiBoxParts?.sortedWith(
                                compareBy({ it.positionY }, { it.positionX })
                            )?.forEach { part ->
                                when (orientation) {
                                    // For clockwise layouts, doors alternate direction per row:
                                    // ascending doorIndex on even rows and descending on odd rows,
                                    // except for the part at x=0, y=1.
                                    RotationDirection.CLOCKWISE -> {
                                        val itemsForPart = mutableListOf<MultiBoxItem>()

                                        // For the part at (0,1), door 0 is placed first and the
                                        // rest follow in descending order. With doors 0..3 the
                                        // order is 0, 3, 2, 1. If the part has no door 0, the !!
                                        // throws a NullPointerException.
                                        if (orientation == RotationDirection.CLOCKWISE && part.positionX == 0 && part.positionY == 1) {
                                            // Door 0 goes first, the other doors follow
                                            val firstDoor = part.doors.firstOrNull { it.doorIndex == 0 }!!
                                            itemsForPart.add(
                                                MultiBoxPageBuilder.createItem(
                                                    part,
                                                    firstDoor
                                                )
                                            )

                                            val restDoors =
                                                part.doors.sortedByDescending { it.doorIndex }

                                            for (door in restDoors) {
                                                // Door 0 was already added above, so it is skipped
                                                // here and not listed twice.
                                                if (door.doorIndex != 0) {
                                                    itemsForPart.add(
                                                        MultiBoxPageBuilder.createItem(
                                                            part,
                                                            door
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            // Example: a part on row 0 with doors 0, 1, 2 gives 0,
                                            // 1, 2, and the same part on row 1 gives 2, 1, 0.
                                            if (part.positionY % 2 == 0) {
                                                for (door in part.doors.sortedBy { it.doorIndex }) {
                                                    itemsForPart.add(
                                                        MultiBoxPageBuilder.createItem(
                                                            part,
                                                            door
                                                        )
                                                    )
                                                }
                                            } else {
                                                for (door in part.doors.sortedByDescending { it.doorIndex }) {
                                                    itemsForPart.add(
                                                        MultiBoxPageBuilder.createItem(
                                                            part,
                                                            door
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                        // The part's items are appended in part order, so the page
                                        // lists every door of the config in display order.
                                        itemsForScreen.addAll(itemsForPart.toList())
                                    }

                                    // Counter-clockwise layouts mirror the clockwise rules: even
                                    // rows descend, odd rows ascend, and the special part is at
                                    // x=2, y=1 with door 0 last.
                                    RotationDirection.COUNTER_CLOCKWISE -> {
                                        val itemsForPart = mutableListOf<MultiBoxItem>()

                                        // With doors 0..3 this part yields 3, 2, 1, 0: the
                                        // non-zero doors in descending order, then door 0. A part
                                        // without door 0 makes the !! throw.
                                        if (orientation == RotationDirection.COUNTER_CLOCKWISE && part.positionX == 2 && part.positionY == 1) {
                                            // The other doors go first, door 0 comes last
                                            val restDoors =
                                                part.doors.sortedByDescending { it.doorIndex }

                                            for (door in restDoors) {
                                                // Door 0 is held back here and added at the end
                                                // below.
                                                if (door.doorIndex != 0) {
                                                    itemsForPart.add(
                                                        MultiBoxPageBuilder.createItem(
                                                            part,
                                                            door
                                                        )
                                                    )
                                                }
                                            }

                                            val firstDoor = part.doors.firstOrNull { it.doorIndex == 0 }!!
                                            itemsForPart.add(
                                                MultiBoxPageBuilder.createItem(
                                                    part,
                                                    firstDoor
                                                )
                                            )
                                        } else {
                                            // Example: doors 0, 1, 2 become 2, 1, 0 on row 0 and
                                            // 0, 1, 2 on row 1, the reverse of the clockwise case.
                                            if (part.positionY % 2 == 0) {
                                                for (door in part.doors.sortedByDescending { it.doorIndex }) {
                                                    itemsForPart.add(
                                                        MultiBoxPageBuilder.createItem(
                                                            part,
                                                            door
                                                        )
                                                    )
                                                }
                                            } else {
                                                for (door in part.doors.sortedBy { it.doorIndex }) {
                                                    itemsForPart.add(
                                                        MultiBoxPageBuilder.createItem(
                                                            part,
                                                            door
                                                        )
                                                    )
                                                }
                                            }
                                        }

                                        // Any other orientation value falls to the empty branch,
                                        // so its parts add nothing and its page stays empty.
                                        itemsForScreen.addAll(itemsForPart.toList())
                                    }

                                    else -> {}
                                }
                            }

                            // The page is added even when empty, which keeps pages and configs the
                            // same length.
                            multiboxPages.pages.add(itemsForScreen)
                        }

                        // The adapter receives all boxes alongside the ordered pages and their
                        // configs, so it can match each page item to its box data.
                        val multiBoxPageAdapter = MultiBoxPageAdapter(
                            state.boxes,
                            multiboxPages.pages,
                            multiboxPages.configs
                        )

                        // Box taps on a page go to a handler built around this fragment; grid taps
                        // use GridBoxClickHandler instead.
                        multiBoxPageAdapter.onBoxClick = MultispacePartClickHandler(this@SiteSpacesFragment)

                        binding.vpMultiboxes.adapter = multiBoxPageAdapter
                        // Every state emission installs a new adapter and jumps to the first page
                        // without animation, so the page the user was on is not kept.
                        binding.vpMultiboxes.setCurrentItem(0, false)
                        // The listener is built with the adapter of this emission, so it follows
                        // the pages just built.
                        binding.vpMultiboxes.registerOnPageChangeCallback(PagerPageChangeListener(multiBoxPageAdapter))

                        // ViewPager2 keeps its pages in an internal RecyclerView as its first
                        // child; the cast throws if that child is anything else.
                        val recyclerView = binding.vpMultiboxes.getChildAt(0) as RecyclerView
                        // Horizontal padding of 40.dpToPx with clipToPadding off leaves space on
                        // both sides in which the neighbouring pages stay visible.
                        recyclerView.setPadding(40.dpToPx, 0, 40.dpToPx, 0)
                        recyclerView.clipToPadding = false
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Effects are handled one at a time as they arrive; state here is an effect, not
            // screen state.
            _viewModel.effects.collect { state ->
                when (state) {
                    is BoxSpacesInfo -> {
                        SpaceActionsBottomSheet().apply {
                            // The argument keys are plain strings, so renaming one means changing
                            // it everywhere that key is read.
                            arguments = bundleOf(
                                "ARGS_BOX_ID" to state.boxId,
                                "ARGS_TERMINAL_ID" to state.terminalId,
                                "ARGS_DOOR_INDEX" to state.doorIndex,
                                "ARGS_NAME" to state.name,
                                "ARGS_BOX_MODEL_TYPE" to state.modelType,
                                "ARGS_BATTERY_STATE" to state.batteryState,
                                "ARGS_FIRMWARE_VERSION" to state.firmwareVersion,
                                "ARGS_SPACES_ACTIONS" to state.spacesActions
                            )
                        }.show(childFragmentManager, null)
                    }

                    is NavigateToOpenBox -> {
                        // The box id and door index are copied into OpenBoxArgs, and the full
                        // boxDto is passed next to them.
                        findNavController().navigate(
                            ActionOpenBox(
                                args = OpenBoxArgs(
                                    boxId = state.boxDto.id,
                                    doorIndex = state.doorIndex
                                ),
                                boxDto = state.boxDto
                            )
                        )
                    }

                    is ErrorEffect -> {
                        // The dialog is shown with its own request key; no result listener for
                        // that key is registered in this fragment.
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            "REQUEST_KEY_SITE_SPACES_ERROR",
                            state.errorResult
                        ).show(childFragmentManager, null)
                    }

                    is NavigateToUpdateBox -> {
                        // An update needs both the box and its location, which are taken together
                        // from the effect.
                        findNavController().navigate(
                            ActionUpdateBox(
                                boxId = state.boxDto.id,
                                boxDto = state.boxDto,
                                locationDto = state.locationDto
                            )
                        )
                    }
                }
            }
        }

        // This callback is invoked only by the fragment result listener below, which receives the
        // box id, an optional door index and the chosen action.
        val onSpaceAction: (Int, Int?, SpaceAction) -> Unit = { termId, doorIndex, action ->
            when (action) {
                // Only OPEN forwards the door index, so a null index reaches OnOpenSpace
                // unchanged.
                SpaceAction.OPEN -> _viewModel.submitAction(
                    SiteSpacesEvent.OnOpenSpace(
                        boxId = termId,
                        doorIndex = doorIndex
                    )
                )

                // For OPEN_ALL and UPDATE, only the box id from the result is passed on.
                SpaceAction.OPEN_ALL -> _viewModel.submitAction(
                    SiteSpacesEvent.OnOpenAll(
                        boxId = termId
                    )
                )

                // UPDATE passes only the box id; the door index from the result is ignored.
                SpaceAction.UPDATE -> _viewModel.submitAction(
                    SiteSpacesEvent.OnUpdateBox(
                        boxId = termId
                    )
                )
            }
        }

        // A door index of -1 means "no specific door" and becomes null, as the sheet writes it.
        // The action kind must be present, because the cast to SpaceAction throws on null.
        childFragmentManager.setFragmentResultListener(
            "RESULT_REQUEST_KEY_SPACE_ACTIONS_BOTTOM_SHEET",
            viewLifecycleOwner
        ) { _, bundle ->
            onSpaceAction(
                bundle.getInt("RESULT_ARGS_BOX_ID"),
                bundle.getInt("RESULT_ARGS_DOOR_INDEX")
                    .takeIf { it != -1 },
                bundle.getSerializable("RESULT_ARGS_SPACE_ACTION") as SpaceAction
            )
        }
    }
}
