/*
 * Bottom sheet that lists one delivery's activity log. `newInstance` puts the entries into the
 * arguments. `onCreate` reads them back and sorts them newest first. `onViewCreated` either shows
 * them through `DeliveryLogAdapter` or, when the list is empty, shows the no-history message. As a
 * `ScreenSource`, it has its screen view tracked by the base class on each resume.
 */
package gardatix

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import me.direct4.business.R
import me.direct4.business.parcel.databinding.SheetGardaTixBinding
import me.direct4.data.main.model.response.DeliveryLogActivityDto
import app.ui.options.ScreenName
import app.hilt.base2.BaseBottomSheetFragment
import me.direct4.business.ui.util.autoCleared

class GardaTixSheet : BaseBottomSheetFragment(), ScreenSource {

  /**
   * `autoCleared` ties the binding to the view's lifecycle, so it may only be read between
   * `onCreateView` and the view's destruction.
   */
  private var binding: SheetGardaTixBinding by autoCleared()
  private var adapter: DeliveryLogAdapter? = null
  private lateinit var logActivity: List<DeliveryLogActivityDto>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The sheet must be created through `newInstance`. Otherwise `requireArguments` throws, or the
    // missing list fails the `!!`.
    val arrayList = requireArguments().getParcelableArrayList<DeliveryLogActivityDto>(ARGS_LOG_ACTIVITY)!!
    // Sorting happens once per fragment creation, so `logActivity` is already ordered before any
    // view is built.
    logActivity = arrayList.sortedWith(ActivityTimeComparator())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SheetGardaTixBinding.bind(inflater.inflate(R.layout.sheet_parcel_history, container, false))
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Cancelling the dialog closes the sheet the same way a tap outside does.
    binding.closeButton.setOnClickListener { dialog?.cancel() }
    // Exactly one of the two views is shown. An empty log shows only the no-history text.
    binding.tvNoHistory.visibility = if (logActivity.isEmpty()) View.VISIBLE else View.GONE
    binding.recyclerView.visibility = if (logActivity.isNotEmpty()) View.VISIBLE else View.GONE

    // The items are set after the adapter is attached, so `notifyDataSetChanged` is needed for the
    // list to draw them.
    adapter = DeliveryLogAdapter().apply {
      binding.recyclerView.adapter = this
      items = logActivity
      notifyDataSetChanged()
    }
  }

  override val screen: ScreenName
    get() = ScreenName.ParcelDetailsHistoryScreen

  companion object {
    private const val ARGS_LOG_ACTIVITY = "ARGS_LOG_ACTIVITY"

    /** The sheet for one delivery's activity log. */
    fun newInstance(logActivity: List<DeliveryLogActivityDto>) = GardaTixSheet().apply {
      // The list is copied into an `ArrayList` so it can be stored as a parcelable array list and
      // read back in `onCreate`.
      arguments = bundleOf(ARGS_LOG_ACTIVITY to ArrayList(logActivity))
    }
  }

  class ActivityTimeComparator : Comparator<DeliveryLogActivityDto> {
    override fun compare(logLeft: DeliveryLogActivityDto, logRight: DeliveryLogActivityDto): Int {
      // The arguments are swapped, which sorts in descending order. An entry from today comes
      // before one from yesterday.
      return compareValues(logRight.createdDate, logLeft.createdDate)
    }
  }
}
