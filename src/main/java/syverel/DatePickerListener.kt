/*
 * Chains a Material time picker after a Material date picker. The date selection waits in the
 * click listener's closure until the time is confirmed, then both go to the fragment's view model
 * in one action.
 */
package syverel

import android.text.format.DateFormat
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.OffsetDateTime
import me.direct4.business.R
import me.direct4.business.parcel.reservationtime.SyveRelFragment

/**
 * The date picker's OK: asks for the time of day next, starting at the hour and minute of the
 * reservation time the picker was opened with, and submits the picked day (epoch milliseconds),
 * hour and minute as a SyveRel action.
 */
class DatePickerListener(
    private val fragment: SyveRelFragment,
    private val newReservationTime: OffsetDateTime,
) : MaterialPickerOnPositiveButtonClickListener<Any?> {

    /** The picker is a date picker: selection is the picked day's UTC midnight in milliseconds. */
    override fun onPositiveButtonClick(selection: Any?) {
        // The clock follows the device's 24-hour setting and opens at the reservation time's hour
        // and minute in its own offset.
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (DateFormat.is24HourFormat(fragment.requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(newReservationTime.hour)
            .setMinute(newReservationTime.minute)
            .setTitleText(R.string.change_reservation_time_modal_title)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            // The selection must be a non-null Long here. Cancelling the time picker submits
            // nothing.
            fragment.viewModel.submitAction(SyveRelAction.SyveRel(selection as Long, timePicker.hour, timePicker.minute))
        }
        timePicker.show(fragment.childFragmentManager, null)
    }
}
