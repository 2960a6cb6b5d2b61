/*
 * Bottom sheet that shows one box's name, terminal id, battery state and firmware, along with only
 * the action buttons named in its arguments. Arguments are read once in onCreate and the views are
 * filled in onViewCreated. A tapped action goes back to the caller as a fragment result, then the
 * sheet dismisses itself.
 */
package sites.spaces

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.hilt.base2.BaseBottomSheetFragment
import me.direct4.business.sites.databinding.SheetSpaceActionsBinding
import me.direct4.data.main.model.response.TerminalBatteryState
import app.ui.options.ScreenName
import me.direct4.business.ui.util.autoCleared

class SpaceActionsBottomSheet : BaseBottomSheetFragment(), ScreenSource {
  var binding: SheetSpaceActionsBinding by autoCleared()

  lateinit var name: String
  var boxId: Int = 0
  var terminalId: Int = 0
  var doorIndex: Int? = null
  lateinit var spaceActions: List<SpaceAction>
  var batteryState: TerminalBatteryState? = null
  var firmwareVersion: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The name argument is required, and a missing one throws here.
    name = requireArguments().getString("ARGS_NAME")!!
    // Bundle.getInt returns 0 when the key is absent.
    boxId = requireArguments().getInt("ARGS_BOX_ID")
    terminalId = requireArguments().getInt("ARGS_TERMINAL_ID")
    // Any negative or missing value becomes null: -1 gives null and 2 gives 2.
    doorIndex = requireArguments().getInt("ARGS_DOOR_INDEX", -1).takeIf { it >= 0 }
    // The elements are taken to be SpaceAction values, and the cast does not check them.
    spaceActions = requireArguments().get("ARGS_SPACES_ACTIONS") as List<SpaceAction>
    batteryState = requireArguments().getParcelable("ARGS_BATTERY_STATE")
    // Uses the same -1 sentinel as doorIndex, so a missing firmware version shows as "-".
    firmwareVersion = requireArguments().getInt("ARGS_FIRMWARE_VERSION", -1).takeIf { it >= 0 }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SheetSpaceActionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.closeButton.setOnClickListener { dismiss() }
    binding.tvName.text = name
    binding.tvTerminalId.text = "(TID: $terminalId)"
    binding.tvBatteryValue.text = batteryState?.name ?: "-"
    binding.tvFirmwareValue.text = firmwareVersion?.toString() ?: "-"
    // A button is visible only when its action appears in spaceActions.
    binding.btnOpen.isVisible = spaceActions.contains(SpaceAction.OPEN)
    binding.btnOpen.setOnClickListener { sendSpaceActionResult(SpaceAction.OPEN) }
    binding.btnOpenAll.isVisible = spaceActions.contains(SpaceAction.OPEN_ALL)
    binding.btnOpenAll.setOnClickListener { sendSpaceActionResult(SpaceAction.OPEN_ALL) }
    binding.btnUpdate.isVisible = spaceActions.contains(SpaceAction.UPDATE)
    binding.btnUpdate.setOnClickListener { sendSpaceActionResult(SpaceAction.UPDATE) }
  }

  fun sendSpaceActionResult(spaceAction: SpaceAction) {
    // The caller has to listen on this request key and read these result keys.
    setFragmentResult("RESULT_REQUEST_KEY_SPACE_ACTIONS_BOTTOM_SHEET", Bundle().apply {
      putSerializable("RESULT_ARGS_SPACE_ACTION", spaceAction)
      putInt("RESULT_ARGS_BOX_ID", boxId)
      // A null door index is sent as -1, the same sentinel used when reading the arguments.
      putInt("RESULT_ARGS_DOOR_INDEX", doorIndex ?: -1)
    })
    // Dismisses after any action, so one sheet returns at most one result.
    dismiss()
  }

  override val screen: ScreenName
    get() = ScreenName.SpaceActionsModalScreen

  companion object
}
