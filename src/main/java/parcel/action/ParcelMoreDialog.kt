/*
 * A dialog that shows one company delivery as an epoxy parcel row above a list of quick-action
 * buttons. newInstance puts the delivery into the arguments, and onCreate reads it back into
 * deliveryDto, which the parcel override hands to BaseParcelDialog. onViewCreated binds the row
 * once. Unless the delivery is up for grabs, it then collects the permissions flow for the life of
 * the view and rebuilds the buttons through setParcelActions on each emission. When REOPEN is
 * offered, setParcelActions waits until reopenTimeExpiration and rebuilds the buttons again.
 */
package parcel.action

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.epoxyView
import app.analytics.ScreenSource
import app.model.DeliveryState
import app.model2.DashboardDestinations
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.repository.PermissionAuthority
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import app.ui.binding3.ItemActionHoldParcelBinding
import app.ui.options.ScreenName
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.parcel.ParcelItemEpoxyHolder_
import me.direct4.business.ui.MainActivity
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.action.ParcelAction.*

class ParcelMoreDialog : BaseParcelDialog(
    layoutId = R.layout.dialog_parcel_more,
    0
), ScreenSource {
    companion object {

        private const val ARGS_PARCEL = "ARGS_PARCEL"

        /**
         * The delivery is stored as a parcelable under ARGS_PARCEL. A dialog created without this
         * argument throws in onCreate, because of the !! there.
         */
        fun newInstance(parcelData: CompanyDeliveryDto): ParcelMoreDialog = ParcelMoreDialog().apply {
            arguments = bundleOf(
                ARGS_PARCEL to parcelData
            )
        }
    }

    @Inject
    lateinit var userCompaniesRepository: UserCompaniesRepository

    @Inject
    lateinit var userRepository: UserRepository

    private lateinit var deliveryDto: CompanyDeliveryDto
    // deliveryDto is lateinit, so reading parcel before onCreate has run throws.
    override val parcel: BaseDeliveryDto
        get() = deliveryDto
    private lateinit var llActions: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(R.style.Dialog_Transparent)
        // The arguments survive recreation, so the delivery is restored from them each time. It
        // must be set here, before onViewCreated and any read of parcel.
        deliveryDto = requireArguments().getParcelable(ARGS_PARCEL)!!
    }

    override fun onResume() {
        super.onResume()
        // The width fills the screen and the height wraps the content, so the transparent dialog
        // spans the full width.
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // value takes a single snapshot, so the parcel row stays bound to these permissions while
        // the buttons below follow later emissions.
        val permissions = userCompaniesRepository.getPermissionsFlow().value

        val parcelStub by epoxyView(R.id.parcel_stub) {
            add(
                ParcelItemEpoxyHolder_()
                    .apply {
                        DashboardDestinations.bindParcel(
                            this,
                            delivery = deliveryDto,
                            permissions = permissions,
                            localUserId = userRepository.getLocalUserId()
                        )
                    }
                    .onActionBtnClickListener { primaryAction ->
                        DashboardDestinations.handleParcelAction(
                            parcelAction = primaryAction,
                            delivery = deliveryDto,
                            navController = (requireActivity() as MainActivity).getNavController(),
                            trackId = tracking,
                            sourceScreen = screen
                        )
                    }
            )
        }

        parcelStub.invalidate()
        // Tapping the parcel row closes the dialog rather than opening the parcel.
        parcelStub
            .view
            .setOnClickListener { dismiss() }

        // llActions must be assigned before the collector below calls setParcelActions, which
        // writes to it.
        llActions = view.findViewById(R.id.ll_actions)!!

        // Up-for-grabs deliveries get no rebuilt buttons, so llActions keeps whatever the layout
        // gives it.
        if (deliveryDto.deliveryStatusContext != DeliveryState.UP_FOR_GRABS) {
            // Scoping to viewLifecycleOwner stops the collection, and any pending reopen delay,
            // when the view is destroyed, so llActions is never touched afterwards.
            viewLifecycleOwner.lifecycleScope.launch {
                userCompaniesRepository.getPermissionsFlow().collect {
                    setParcelActions(it)
                }
            }
        }
    }

    override val screen: ScreenName
        get() = ScreenName.ParcelQuickActionsModalScreen

    // resolve turns the permissions and the delivery into an optional action set. A null set hides
    // the container, and a non-null set replaces every button.
    private suspend fun setParcelActions(permissions: PermissionAuthority) {
        val actions = permissions.resolve(deliveryDto)

        // 1. Stop early if the set of actions is null
        llActions.isVisible = actions != null
        actions ?: return

        // Clearing first stops repeated calls, from new emissions or the reopen timer, from
        // stacking duplicate buttons.
        llActions.removeAllViews()

        // The when is used as an expression with no else branch, so every ParcelAction constant
        // needs a branch here that maps it to an icon and a title.
        actions.actions.forEach { action ->
            when (action) {
                DELIVER -> SmallActionButton(
                    icon = R.drawable.ic_unlock_fill_24,
                    title = R.string.parcel_action_open,
                    requiresConfirmation = false
                )

                ACCEPT -> SmallActionButton(
                    icon = R.drawable.ic_check_regular_24,
                    title = R.string.parcel_action_accept,
                    requiresConfirmation = false
                )

                CANCEL_PICKUP -> SmallActionButton(
                    icon = R.drawable.ic_close_circle_fill_24,
                    title = R.string.parcel_action_cancel_pickup,
                    requiresConfirmation = false
                )

                ASSIGN -> SmallActionButton(
                    icon = R.drawable.ic_assign_fill_24,
                    title = R.string.parcel_action_assign,
                    requiresConfirmation = false
                )

                REASSIGN -> SmallActionButton(
                    icon = R.drawable.ic_reassign_circle_fill_24,
                    title = R.string.parcel_action_reassign_long_press,
                    requiresConfirmation = false
                )

                UN_ASSIGN -> SmallActionButton(
                    icon = R.drawable.ic_unassign_fill_24,
                    title = R.string.parcel_action_unassign,
                    requiresConfirmation = false
                )

                CHANGE_RESERVATION_TIME -> SmallActionButton(
                    icon = R.drawable.ic_clock_fill_24,
                    title = R.string.change_reservation_time_modal_title,
                    requiresConfirmation = false
                )

                // CANCEL is the only action that asks for confirmation. ADD_TIME further down
                // reuses the icon and title of CHANGE_RESERVATION_TIME.
                CANCEL -> SmallActionButton(
                    icon = R.drawable.ic_close_circle_fill_24,
                    title = R.string.general_cancel,
                    requiresConfirmation = true
                )

                ADD_TIME -> SmallActionButton(
                    icon = R.drawable.ic_clock_fill_24,
                    title = R.string.change_reservation_time_modal_title,
                    requiresConfirmation = false
                )

                REOPEN -> SmallActionButton(
                    icon = R.drawable.ic_unlock_fill_24,
                    title = R.string.parcel_action_reopen_text,
                    requiresConfirmation = false
                )

                DELETE -> SmallActionButton(
                    icon = R.drawable.ic_delete_fill_24,
                    title = R.string.general_delete,
                    requiresConfirmation = false
                )
            }.let { actionButton ->
                // Inflate and bind the button
                layoutInflater.inflate(R.layout.item_action_hold_parcel, llActions, false).let {
                    // The view is inflated with attachToRoot false and then added by hand, so the
                    // binding receives the item view itself.
                    llActions.addView(it)
                    ItemActionHoldParcelBinding.bind(it)
                }.apply {
                    title.setText(actionButton.title)
                    title.setCompoundDrawablesWithIntrinsicBounds(actionButton.icon, 0, 0, 0)
                    // The click passes the enum action, not the button data, on to
                    // BaseParcelDialog.
                    root.setOnClickListener { onBottomSheetActionClick(action) }
                }
            }
        }

        // Reload the actions once the reopen deadline has passed
        if (actions.actions.any { it == REOPEN }) {
            val now = OffsetDateTime.now()
            // The result is positive only while the deadline is still in the future.
            val diff = Duration.between(now, deliveryDto.reopenTimeExpiration)

            // getSeconds rounds down. A deadline 90.4 s away gives 90 and a delay of 90400 ms,
            // while one 0.5 s away gives 0, so nothing is scheduled. On the recursive call the
            // deadline has passed, so the recursion stops.
            if (diff.seconds > 0) {
                // This suspends inside the flow collector, so a new permissions emission waits
                // until the delay and the rebuild have finished.
                delay(diff.toMillis())
                setParcelActions(permissions)
            }
        }
    }
}
