/*
 * RecyclerView adapter for delivery log entries: each row shows an entry's date and its input
 * message. Entries from today or yesterday show the matching string resource plus ", HH:mm" in the
 * device's zone. Older entries use the shared medium date-time format. Assigning `items` does not
 * notify the adapter, so the caller must call a notify method afterwards.
 */
package gardatix

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.DateFormatUtil
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import me.direct4.business.R
import me.direct4.business.parcel.databinding.ItemParcelDetailsHistoryBinding
import me.direct4.data.main.model.response.DeliveryLogActivityDto

class DeliveryLogAdapter : RecyclerView.Adapter<DeliveryLogAdapter.DeliveryLogViewHolder>() {
  var items: List<DeliveryLogActivityDto> = emptyList()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(
    holder: DeliveryLogViewHolder,
    position: Int
  ) {
    val item = items[position]

    val dateFormatter: DateTimeFormatter = DateFormatUtil.dateTimeFormatterMedium
    // The pattern includes the leading comma and space, so appending it to "today" or "yesterday"
    // gives text like "Today, 14:05". The zone lets it format the date in local time.
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(", HH:mm").withLocale(Locale.getDefault()).withZone(ZoneId.systemDefault())

    holder.binding.date.text = when {
        // `isToday` compares against the device's current day, so the label depends on when the
        // row is bound, not on when the data was loaded.
        DateUtils.isToday(item.createdDate.toInstant().toEpochMilli()) ->
            holder.context.getString(R.string.general_date_today) + timeFormatter.format(item.createdDate)
        // A timestamp from yesterday becomes today once one day is added. So an entry from 18:30
        // yesterday matches here and shows the yesterday string followed by ", 18:30".
        DateUtils.isToday(item.createdDate.toInstant().toEpochMilli() + DateUtils.DAY_IN_MILLIS) ->
            holder.context.getString(R.string.general_date_yesterday) + timeFormatter.format(item.createdDate)
        else -> DateFormatUtil.format(item.createdDate, dateFormatter)
    }
    holder.binding.description.text = item.inputMessage
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): DeliveryLogViewHolder {
    val binding = ItemParcelDetailsHistoryBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_parcel_details_history, parent, false))

    // The parent's context is kept on the holder so that binding can resolve the today and
    // yesterday strings.
    return DeliveryLogViewHolder(binding, parent.context)
  }

  inner class DeliveryLogViewHolder(
    val binding: ItemParcelDetailsHistoryBinding,
    val context: Context
  ) : RecyclerView.ViewHolder(binding.root)

}
