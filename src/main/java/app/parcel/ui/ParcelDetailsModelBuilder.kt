/*
 * Builds the details screen from one ParcelDetailsViewState snapshot. As an EpoxyController
 * callback it adds recipient, site, assignment, time and photo rows, choosing them by flags and
 * delivery status. It then writes the status chip and the two action buttons directly on the
 * fragment's binding. The state is fixed at construction, so each new state needs a new builder.
 */
package app.parcel.ui

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util.setCompoundDrawableColor as applyStatusColor
import app.model.DeliveryState
import app.util3.AppUtils
import com.airbnb.epoxy.EpoxyController
import me.direct4.business.R
import me.direct4.business.parcel.details.ParcelDetailsFragment
import me.direct4.business.parcel.details.items.AssignDetailsEpoxy_
import me.direct4.business.parcel.details.items.PhotoDetailsEpoxy_
import me.direct4.business.parcel.details.items.RecipientDetailsEpoxy_
import me.direct4.business.parcel.details.items.SiteDetailsEpoxy_
import me.direct4.business.parcel.details.items.TimeDetailsEpoxy_
import parcel.action.ParcelAction
import ui.parcel.resources.getParcelStatusColor
import ui.parcel.resources.getParcelStatusIcon
import ui.parcel.resources.getParcelStatusLabel
import app.parcel.ui.AssignmentAction as AssignOption

// Parcel details screen. Renders scheduling, recipient, destination
// site, and action buttons; never fetches anything.
class ParcelDetailsModelBuilder(
    private val fragment: ParcelDetailsFragment,
    private val state: ParcelDetailsViewState,
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // This throws if baseDelivery is null, so it must only run once a fetch has filled it.
        // deliveryDetails may still be null, and each use of it below is null-guarded.
        val delivery = state.baseDelivery!!
        val deliveryDetails = state.deliveryDetails
        val isRefreshing = state.refreshing

        // The username goes through AppUtils.formatInternational with the fragment's phone number
        // util. A null details object or username leaves phoneNumber null.
        val phoneNumber = deliveryDetails?.userToUsername?.let {
            AppUtils.formatInternational(
                fragment.phoneNumberUtil,
                it
            )
        }

        // The recipient row is added unconditionally, so it renders with the refreshing flag
        // before details arrive.
        RecipientDetailsEpoxy_()
            .id("recipient")
            .name(deliveryDetails?.userToDisplayname)
            .phoneNumber(phoneNumber)
            .refreshing(isRefreshing)
            .onClickCallListener(LocationDetailsAction(fragment, delivery))
            .addTo(controller)

        if (!delivery.isInProxyArray) {

            // Site Details
            SiteDetailsEpoxy_()
                .id("location")
                .locationAddress(delivery.locationAddress)
                .locationCity(delivery.locationCity)
                .site(delivery.locationName)
                .spaceInfo(delivery.boxFriendlyName)
                .onClickTakeMeListener(DeliveryDetailsAction(fragment, delivery))
                .onClickDetailsListener(NavigateBackAction(fragment))
                .addTo(controller)
        }
        // The assignment row appears only for these seven statuses. Any other status, including
        // WAITING_FOR_CUSTOMER or null, adds no row.
        when (delivery.deliveryStatusContext) {
            DeliveryState.UP_FOR_GRABS, DeliveryState.READY_FOR_DELIVERY, DeliveryState.READY_FOR_PICK_UP, DeliveryState.DONE, DeliveryState.FAILED, DeliveryState.CANCELED, DeliveryState.OVERDUE -> {
                // Which assignment action the current user may take on this delivery
                val permissionAuthority = state.permissionAuthority
                // Without permissions no option is offered. Each inner when returns its first
                // match: an UP_FOR_GRABS delivery the user may both edit and finish gets
                // AssignToAnotherCourier, not AcceptAssignment.
                val assignOption: AssignOption? = if (permissionAuthority != null) {
                    // DONE, FAILED and CANCELED reach the final else and get a null option.
                    when (delivery.deliveryStatusContext) {
                        DeliveryState.UP_FOR_GRABS -> when {
                            permissionAuthority.canEditDelivery(delivery.locationId) -> AssignOption.AssignToAnotherCourier
                            permissionAuthority.canFinishDelivery(delivery.locationId) -> AssignOption.AcceptAssignment
                            else -> null
                        }

                        // The ready statuses use company-level checks. Unassigning needs both a
                        // courier MSISDN equal to the user's and the finish permission.
                        DeliveryState.READY_FOR_DELIVERY, DeliveryState.READY_FOR_PICK_UP -> when {
                            permissionAuthority.canEditCompanyDelivery(delivery.locationId) -> AssignOption.AssignToAnotherCourier
                            delivery.courierMSISDN == state.userMsisdn &&
                                permissionAuthority.canFinishCompanyDelivery(delivery.locationId) -> AssignOption.UnassignFromMyself

                            else -> null
                        }

                        // For OVERDUE, isAssignedToCourier picks reassign versus assign.
                        DeliveryState.OVERDUE -> if (permissionAuthority.canEditDelivery(delivery.locationId)) {
                            if (delivery.isAssignedToCourier) AssignOption.ReassignToAnotherCourier else AssignOption.AssignToAnotherCourier
                        } else {
                            null
                        }

                        else -> null
                    }
                } else {
                    null
                }

                // The assigned courier is hidden for UP_FOR_GRABS even when isAssignedToCourier is
                // true.
                AssignDetailsEpoxy_()
                    .id("AssignDetailsEpoxy")
                    .showAssignedCourier(delivery.isAssignedToCourier && delivery.deliveryStatusContext != DeliveryState.UP_FOR_GRABS)
                    .courierDisplayName(delivery.courierDisplayName)
                    .courierInitials(delivery.courierInitials)
                    .assignOption(assignOption)
                    .onClickAssignListener(RefreshAction(fragment))
                    .onClickUnassignListener(ShareAction(fragment))
                    .onClickAcceptListener(CallAction(fragment))
                    .addTo(controller)
            }

            else -> Unit
        }
        // The time row uses a different status set: it adds WAITING_FOR_CUSTOMER and leaves out
        // UP_FOR_GRABS, READY_FOR_DELIVERY and READY_FOR_PICK_UP.
        when (delivery.deliveryStatusContext) {
            DeliveryState.DONE, DeliveryState.FAILED, DeliveryState.CANCELED, DeliveryState.OVERDUE, DeliveryState.WAITING_FOR_CUSTOMER -> {
                // The canSyveRel flag is false when permissionAuthority is null; otherwise it is
                // the company edit check for the delivery's location.
                TimeDetailsEpoxy_()
                    .id("time")
                    .date(delivery.authorisedTo)
                    .statusContext(delivery.deliveryStatusContext)
                    .deliveryTypeContext(delivery.deliveryTypeContext)
                    .reason(deliveryDetails?.note)
                    .canSyveRel(
                        state.permissionAuthority?.canEditCompanyDelivery(
                            delivery.locationId
                        ) ?: false
                    )
                    .onClickChangeListener(ReportAction(fragment))
                    .addTo(controller)
            }

            else -> Unit
        }
        // This check covers the double-bang below, since a non-empty image list implies that
        // deliveryDetails and media are non-null.
        if (!deliveryDetails?.media?.images.isNullOrEmpty()) {
            val context = fragment.requireContext()

            PhotoDetailsEpoxy_()
                .id("PhotoProof")
                .context(context)
                .media(deliveryDetails!!.media!!)
                .onClickListener(OpenMediaGallery(fragment, state))
                .addTo(controller)
        }
        fragment.binding.apply {
            // update status-chip (label + colour + drawable)

            val status = delivery.deliveryStatusContext!!

            // The status is required non-null just above; the label, colour and icon all come from
            // resource helpers on it.
            tvParcelStatus.setText(status.getParcelStatusLabel())

            tvParcelStatus.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    status.getParcelStatusColor()
                )
            )

            tvParcelStatus.setCompoundDrawablesWithIntrinsicBounds(
                status.getParcelStatusIcon(), 0, 0, 0
            )

            // The aliased helper receives the same colour resource as the text.
            tvParcelStatus.applyStatusColor(status.getParcelStatusColor())


            // visibility

            btnPrimaryAction.isVisible = state.parcelActions != null

            // The primary button shows whenever parcelActions exists, and the secondary only when
            // a secondary action exists too.
            btnSecondaryAction.isVisible = state.parcelActions?.secondary != null


            // click handling


            state.parcelActions?.also { actions ->

                val primary = actions.primary
                // For REOPEN no title is set, so the button keeps its previous text. Every other
                // primary action must have a non-null title.
                if (primary != ParcelAction.REOPEN) {
                    btnPrimaryAction.setText(primary.button.title!!)
                }

                // The listener is replaced on each build and captures this state's primary action.
                btnPrimaryAction.setOnClickListener {

                    fragment.viewModel.onParcelActionSelected(
                        action = primary
                    )
                }

                val secondary = actions.secondary
                // When secondary is null, the old icon, text and listener stay on the now hidden
                // button.
                if (secondary != null) {
                    val secondaryButton = secondary.button
                    // The icon must be non-null, while a null title leaves the text null.
                    btnSecondaryAction.setIconResource(secondaryButton.icon!!)
                    btnSecondaryAction.text = secondaryButton.title?.let { fragment.getString(it) }
                    val iconTint =
                        if (secondaryButton.isCritical) R.color.icon_critical else R.color.icon_default
                    btnSecondaryAction.setIconTintResource(iconTint)

                    btnSecondaryAction.setOnClickListener {

                        // At click time the listener reads secondary from the captured actions and
                        // does nothing if it is null.
                        actions.secondary?.let {
                            fragment.viewModel.onParcelActionSelected(
                                action = it
                            )
                        }
                    }
                }
            }
        }
    }
}
