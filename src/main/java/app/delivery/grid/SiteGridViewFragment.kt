/*
 * Shows where a parcel goes on a site. The fragment copies the parent DeliverParcelViewModel's
 * delivery and boxesOnLocation into a local SiteGridViewModel. It then renders that model's state
 * either as a flat box grid or as a pager of multibox layouts. Back and confirm send actions to
 * the parent model, and errors from the local model open an alert dialog whose retry re-submits an
 * empty update. For multibox sites, each config's parts are sorted by position and their doors are
 * ordered along the config's rotation, giving one row of door items per config.
 */
package app.delivery.grid

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import obvaZa.stepOne.TypedParcelFragment
import util.dpToPx
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverParcelViewState
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AlertDialogFragment.AlertResult
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverGridViewBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.business.parcel.deliver.grid.SiteGridViewModel
import me.direct4.data.main.model.response.MultiBoxPart
import app.model.RotationDirection
import multibox.ui.BoxGridBuilder
import multibox.ui.MultiBoxAdapter
import multibox.ui.MultiBoxState
import multibox.ui.DoorItem
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate

class SiteGridViewFragment :
    TypedParcelFragment(R.layout.fragment_deliver_grid_view, 6),
    ScreenSource {

    override val screen: ScreenName
        get() = ScreenName.DeliverParcelPositionScreen

    val binding: FragmentDeliverGridViewBinding by ViewBindingDelegate(FragmentDeliverGridViewBinding::class.java, this)
    /**
     * Scoped to the parent fragment through requireParentFragment, so this is the parent's
     * instance and its state. The fragment must therefore be hosted as a child fragment, or the
     * call throws.
     */
    val deliverParcelViewModel: DeliverParcelViewModel by viewModels<DeliverParcelViewModel>(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Scoped to this fragment alone, so its grid state is rebuilt whenever the fragment is
     * recreated.
     */
    private val siteGridViewModel: SiteGridViewModel by viewModels<SiteGridViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        // The value is read once from the current state at view creation, so later changes to
        // hasBackStack do not update the button.
        binding.ivBackButton.isVisible = deliverParcelViewModel.stateFlow.value.hasBackStack
        binding.ivBackButton.setOnClickListener {
            // The back button does not pop anything itself. It hands a ShowPermissionAction to the
            // shared parent model.
            deliverParcelViewModel.submitAction(DeliverAction.ShowPermissionAction)
        }
        // Uses the same request key and childFragmentManager as the dialog shown for ErrorEvent
        // below, so that dialog's result reaches this listener. Only TRY_AGAIN triggers a
        // resubmit, and every other result is ignored.
        AlertDialogFragment.setResultListener(
            REQUEST_SITE_GRID_VIEW_ERROR,
            childFragmentManager,
            viewLifecycleOwner,
        ) { dialogResult, _ ->
            if (dialogResult == AlertResult.TRY_AGAIN) {
                siteGridViewModel.submitAction(SiteGridUpdate.EmptyUpdate)
            }
        }
        binding.btnConfirm.setOnClickListener {
            deliverParcelViewModel.submitAction(DeliverAction.OpenSpaceAction())
        }

        // Each delivery emission from the parent state is forwarded unchanged to the local model
        // as a DeliveryUpdate.
        viewLifecycleOwner.lifecycleScope.launch {
            deliverParcelViewModel
                .selectSubscribe(DeliverParcelViewState::delivery)
                .collect {
                    siteGridViewModel.submitAction(SiteGridUpdate.DeliveryUpdate(it))
                }
        }

        // Each boxesOnLocation emission from the parent state is forwarded to the local model as a
        // BoxesUpdate.
        viewLifecycleOwner.lifecycleScope.launch {
            deliverParcelViewModel
                .selectSubscribe(DeliverParcelViewState::boxesOnLocation)
                .collect {
                    siteGridViewModel.submitAction(SiteGridUpdate.BoxesUpdate(it))
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only ErrorEvent is handled, and any other event type is dropped.
            siteGridViewModel.events.collect { event ->
                when (event) {
                    is ErrorEvent -> {
                        AlertDialogFragment
                            .newInstance(
                                context = requireContext(),
                                requestKey = REQUEST_SITE_GRID_VIEW_ERROR,
                                errorResult = event.errorResult,
                                screenName = ScreenName.DeliverParcelPositionScreen,
                            )
                            .show(childFragmentManager, null)
                    }
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Visibility is set before the early return, so while showEmpty is true only the
            // loading indicator shows and confirm stays disabled.
            siteGridViewModel.stateFlow.collect { state ->
                binding.tvDescription.text = state.delivery?.boxFriendlyName
                binding.loadingIndicator.isVisible = state.showEmpty
                binding.gridScrollContainer.isVisible =
                    !state.inMultiSpace && !state.showEmpty
                binding.vpMultiboxes.isVisible =
                    state.inMultiSpace && !state.showEmpty
                binding.tvDescription.isVisible = !state.inMultiSpace
                binding.btnConfirm.isEnabled = !state.showEmpty
                if (state.showEmpty) return@collect
                if (state.inMultiSpace) {
                    // A fresh MultiBoxState is built on each emission, so rows never carry over
                    // from an earlier state.
                    val uiList = MultiBoxState()
                    val multiSpaces = state.multiSpaces
                    uiList.rows.clear()
                    uiList.multiBoxConfigs = multiSpaces
                    for (config in multiSpaces) {
                        val rotation = config.orientation
                        val doorItems = ArrayList<DoorItem>()
                        val parts = config.multiBoxParts
                        if (parts != null) {
                            // Parts are sorted by positionX, then positionY. For example, parts at
                            // (1,0), (0,1) and (0,0) are visited as (0,0), (0,1), (1,0).
                            for (part in parts.sortedWith(compareBy<MultiBoxPart>({ it.positionX }, { it.positionY }))) {
                                // Orders the doors of each part along the rotation direction of the multibox
                                when (rotation) {
                                    RotationDirection.CLOCKWISE -> {
                                        val partDoors = ArrayList<DoorItem>()
                                        // For clockwise rotation, the part at (0,1) puts door 0
                                        // first and then the rest in descending order, so doors 0
                                        // to 3 give 0, 3, 2, 1. The !! throws if that part has no
                                        // door with index 0.
                                        if (rotation == RotationDirection.CLOCKWISE && part.positionX == 0 && part.positionY == 1) {
                                            partDoors.add(uiList.createDoorItem(part, part.doors.find { it.doorIndex == 0 }!!))
                                            for (door in part.doors.sortedByDescending { it.doorIndex }) {
                                                if (door.doorIndex != 0) {
                                                    partDoors.add(uiList.createDoorItem(part, door))
                                                }
                                            }
                                        } else if (part.positionY % 2 == 0) {
                                            // For other clockwise parts in an even row (positionY
                                            // 0, 2, …), doors are ascending, e.g. 0, 1, 2, 3.
                                            for (door in part.doors.sortedBy { it.doorIndex }) {
                                                partDoors.add(uiList.createDoorItem(part, door))
                                            }
                                        } else {
                                            // For other clockwise parts in an odd row, doors are
                                            // descending, e.g. 3, 2, 1, 0, which reverses
                                            // direction on each row.
                                            for (door in part.doors.sortedByDescending { it.doorIndex }) {
                                                partDoors.add(uiList.createDoorItem(part, door))
                                            }
                                        }
                                        // Each part's doors are appended in sorted part order, so
                                        // a config's row reads as one continuous path through its
                                        // parts.
                                        doorItems.addAll(partDoors.toList())
                                    }
                                    RotationDirection.COUNTER_CLOCKWISE -> {
                                        val partDoors = ArrayList<DoorItem>()
                                        // For counter-clockwise rotation, the part at (2,1) lists
                                        // the non-zero doors ascending and then door 0 last, so
                                        // doors 0 to 3 give 1, 2, 3, 0. The !! throws if door 0 is
                                        // absent.
                                        if (rotation == RotationDirection.COUNTER_CLOCKWISE && part.positionX == 2 && part.positionY == 1) {
                                            for (door in part.doors.sortedBy { it.doorIndex }) {
                                                if (door.doorIndex != 0) {
                                                    partDoors.add(uiList.createDoorItem(part, door))
                                                }
                                            }
                                            partDoors.add(uiList.createDoorItem(part, part.doors.find { it.doorIndex == 0 }!!))
                                        } else if (part.positionY % 2 == 0) {
                                            // For counter-clockwise parts in an even row, doors
                                            // are descending, mirroring the clockwise case.
                                            for (door in part.doors.sortedByDescending { it.doorIndex }) {
                                                partDoors.add(uiList.createDoorItem(part, door))
                                            }
                                        } else {
                                            // For counter-clockwise parts in an odd row, doors are
                                            // ascending.
                                            for (door in part.doors.sortedBy { it.doorIndex }) {
                                                partDoors.add(uiList.createDoorItem(part, door))
                                            }
                                        }
                                        doorItems.addAll(partDoors.toList())
                                    }
                                    else -> Unit
                                }
                            }
                        }
                        // Exactly one row is added per config, even when parts is null or the
                        // rotation is neither direction. In those cases the row is empty, which
                        // keeps rows index-aligned with multiBoxConfigs.
                        uiList.rows.add(doorItems)
                    }
                    // Rows and configs are passed as parallel lists. The selection comes from the
                    // delivery, and each !! throws if the delivery, boxPositionX or doorIndex is
                    // null.
                    val recycler =
                        MultiBoxAdapter(
                            boxes = state.boxes,
                            multiBoxList = uiList.rows,
                            multiBoxDataList = uiList.multiBoxConfigs,
                            selectedPosition = state.delivery?.boxPositionX!!,
                            selectedTid = state.delivery?.doorIndex!!,
                        )
                    binding.vpMultiboxes.adapter = recycler
                    // Jumps straight to the selected box's page without animation, using
                    // boxPositionX as the page index.
                    binding.vpMultiboxes.setCurrentItem(
                        state.delivery?.boxPositionX!!,
                        false,
                    )
                    binding.vpMultiboxes.registerOnPageChangeCallback(
                        PageChangeNotifier(recycler),
                    )
                    // ViewPager2 keeps its pages in a RecyclerView as its first child. Setting
                    // 40dp side padding with clipToPadding false lets neighbouring pages show at
                    // the edges.
                    val recyclerView = binding.vpMultiboxes.getChildAt(0) as RecyclerView
                    recyclerView.setPadding(40.dpToPx, 0, 40.dpToPx, 0)
                    recyclerView.clipToPadding = false
                } else {
                    // The flat layout: the builder is constructed for its effect on gridContainer
                    // and not kept. A missing delivery passes an empty selected name.
                    BoxGridBuilder(
                        boxList = state.boxes,
                        inflater = layoutInflater,
                        container = binding.gridContainer,
                        context = requireContext(),
                        selectedName = state.delivery?.boxFriendlyName ?: "",
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared by the result listener and the dialog so the two are matched to each other.
         */
        private const val REQUEST_SITE_GRID_VIEW_ERROR = "REQUEST_SITE_GRID_VIEW_ERROR"
    }
}
