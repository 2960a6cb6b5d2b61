/*
 * Shows a screen where the user picks a new reservation time for a delivery and sends it through
 * SyveRelViewModel. Clicks become actions passed to submitAction, and two collectors tied to the
 * view lifecycle apply the view model's output. The events collector handles one-off effects: it
 * opens the date picker, shows an error alert or closes the screen. The state collector keeps the
 * time field and the confirm button in step with the state. Results from the error alert come back
 * through the "REQUEST_CHANGE_RESERVATION_ERROR" key, and TRY_AGAIN becomes a RetryAction.
 */
package me.direct4.business.parcel.reservationtime

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseToolbarFragment
import syverel.SyveRelAction.CloseAction
import syverel.SyveRelAction.ConfirmAction
import syverel.SyveRelAction.DismissAction
import syverel.SyveRelAction.RetryAction
import syverel.DatePickerListener
import syverel.DismissDatePicker
import syverel.ShowDatePicker
import syverel.ShowRequestError
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AlertDialogFragment.AlertResult
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentSyveRelBinding
import app.ui.options.ScreenName
import util.DateFormatUtil
import ui.binding2.FragmentViewBindingDelegate

/**
 * Represents screen where the user can change the reservation time of a delivery.
 */
class SyveRelFragment :
    BaseToolbarFragment(R.layout.fragment_change_reservation_time),
    ScreenSource {

    private val binding by FragmentViewBindingDelegate(FragmentSyveRelBinding::class.java, this)

    /**
     * Scoped to this fragment, so the view model's constructor reads "baseDeliveryDto" from the
     * fragment's arguments, and it throws if that entry or a selected company is missing.
     */
    val viewModel: SyveRelViewModel by viewModels()

    override val screen: ScreenName
        get() = ScreenName.ParcelSyveRelScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // We setup the fragment to be edge-to-edge
        binding.container.applyInsetter {
            // Status-bar padding keeps the content out from under the status bar in edge-to-edge
            // layout.
            type(statusBars = true) {
                padding()
            }
        }
        // A navigation-bar margin lifts the confirm button above the gesture or button bar.
        binding.btnConfirm.applyInsetter {
            type(navigationBars = true) {
                margin()
            }
        }

        // Shows the current reservation time.
        binding.currentResTime.text = DateFormatUtil.format(
            viewModel.stateFlow.value.effectiveReservationTime,
            DateFormatUtil.dateTimeFormatterMedium
        )

        // This key must match the one passed to newInstance for ShowRequestError; any result other
        // than TRY_AGAIN is ignored.
        AlertDialogFragment.setResultListener("REQUEST_CHANGE_RESERVATION_ERROR", childFragmentManager, this) { dialogResult: AlertResult, _ ->
            if (dialogResult == AlertResult.TRY_AGAIN) viewModel.submitAction(RetryAction)
        }

        // In the view model, CloseAction runs onActionShowDismissCoroutine, ConfirmAction runs
        // onActionEmitCoroutine, and DismissAction runs updateReservationTimeCoroutine, so the
        // confirm button is the control that sends the update.
        binding.closeButton.setOnClickListener { viewModel.submitAction(CloseAction) }
        binding.timeInput.setOnDisableClickListener { viewModel.submitAction(ConfirmAction) }
        binding.btnConfirm.setOnClickListener { viewModel.submitAction(DismissAction) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { effect ->
                when (effect) {
                    is ShowDatePicker -> {
                        val newReservationTime = effect.newReservationTime
                        // Setting the forward point one day back keeps today selectable in the
                        // picker.
                        val minDate = ZonedDateTime.now().minusDays(1).toInstant().toEpochMilli()
                        val validator = DateValidatorPointForward.from(minDate)
                        // Paging is allowed from one month ago to one year ahead, and the picker
                        // opens at the month of the proposed time.
                        val dateConstraintBuilder = CalendarConstraints.Builder()
                            .setOpenAt(newReservationTime.toInstant().toEpochMilli())
                            .setStart(ZonedDateTime.now().minusMonths(1).toInstant().toEpochMilli())
                            .setEnd(ZonedDateTime.now().plusYears(1).toInstant().toEpochMilli())
                            .setValidator(validator)
                        val builtConstraints = dateConstraintBuilder.build()
                        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
                            .setTitleText(R.string.change_reservation_time_modal_title)
                        builder.setCalendarConstraints(builtConstraints)
                        builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar)
                        val picker: MaterialDatePicker<*> = builder.build()
                        // The chosen date goes to DatePickerListener together with the fragment
                        // and the proposed time.
                        picker.addOnPositiveButtonClickListener(
                            DatePickerListener(
                                this@SyveRelFragment,
                                newReservationTime
                            )
                        )
                        // Using the child fragment manager ties the picker to this fragment's
                        // lifecycle.
                        picker.show(childFragmentManager, null)
                    }
                    // Shows an error alert for the failed request
                    is ShowRequestError -> AlertDialogFragment.newInstance(
                        requireContext(),
                        "REQUEST_CHANGE_RESERVATION_ERROR", effect.errorResult
                    )
                        .show(childFragmentManager, null)
                    // This closes the whole screen through back navigation, not only the picker.
                    DismissDatePicker -> {
                        activity?.onBackPressed()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // stateFlow hands over its current value first, so the field is filled as soon as
            // collection starts.
            viewModel.stateFlow.collect { value ->
                binding.timeInput.setText(DateFormatUtil.format(
                    value.effectiveReservationTime,
                    DateFormatUtil.dateTimeFormatterMedium
                ))
                // The button stays disabled while a request is running, which blocks duplicate
                // submissions.
                binding.btnConfirm.isEnabled = value.processingRequest.not()
            }
        }
    }
}
