/*
 * Renders the courier-assignment row of the parcel details list as an Epoxy model. Binding
 * switches between an assigned-courier block and an unassigned block, fills in the courier name
 * and initials, and sets up one action button from assignOption. The button's icon, label and
 * click target all come from the same AssignmentAction, and the button is hidden when no action is
 * given.
 */
package me.direct4.business.parcel.details.items

import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import app.parcel.ui.AssignmentAction
import ui.binding.CourierAssignBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import me.direct4.business.R
import me.direct4.business.common.ui.epoxy.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class AssignDetailsEpoxy:
    ViewBindingEpoxyModelWithHolder<CourierAssignBinding>() {

    @EpoxyAttribute
    var courierDisplayName: String? = null

    @EpoxyAttribute
    var courierInitials: String? = null

    @EpoxyAttribute
    var showAssignedCourier: Boolean = false

    @EpoxyAttribute
    var assignOption: AssignmentAction? = null

    @EpoxyAttribute
    var onClickAcceptListener: (() -> Unit)? = null

    @EpoxyAttribute
    var onClickAssignListener: (() -> Unit)? = null

    @EpoxyAttribute
    var onClickUnassignListener: (() -> Unit)? = null

    @CallSuper
    override fun CourierAssignBinding.bind() {
        // Installed first as a fallback; whenever assignOption is non-null, the listener set
        // further down replaces it.
        assign.setOnClickListener { onClickAssignListener?.let { it() } }
        // Exactly one of the two blocks shows: true shows the courier details, false shows the
        // unassigned view.
        personAssigned.isVisible = showAssignedCourier
        unAssigned.isVisible = !showAssignedCourier
        employeeName.text = courierDisplayName
        // The qualified receiver is needed because the binding has its own courierInitials view,
        // which would otherwise shadow the model field.
        courierInitials.text = this@AssignDetailsEpoxy.courierInitials
        assignOption?.let {
            // Example: AcceptAssignment gives the check icon and the accept label, and a click
            // then reaches onClickAcceptListener.
            val icon = when (it) {
                AssignmentAction.AssignToAnotherCourier -> R.drawable.ic_assign_fill_16
                AssignmentAction.ReassignToAnotherCourier -> R.drawable.ic_reassign_fill_16
                AssignmentAction.AcceptAssignment -> R.drawable.ic_check_regular_16
                AssignmentAction.UnassignFromMyself -> R.drawable.ic_unassign_fill_16
            }

            val text = when (it) {
                AssignmentAction.AssignToAnotherCourier -> {
                    R.string.parcel_action_assign
                }
                AssignmentAction.ReassignToAnotherCourier -> {
                    R.string.parcel_action_reassign
                }
                AssignmentAction.AcceptAssignment -> {
                    R.string.parcel_action_accept
                }
                AssignmentAction.UnassignFromMyself -> {
                    R.string.parcel_action_unassign
                }
            }
            // Set back to true because a recycled view may still be hidden from an earlier bind
            // whose assignOption was null.
            assign.isVisible = true
            assign.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon,
                0,
                0,
                0
            )
            assign.setText(text)
            assign.setOnClickListener {
                // assignOption is read again at click time rather than captured, which is why the
                // null branch exists; both assign variants share onClickAssignListener.
                when(assignOption) {
                    AssignmentAction.AssignToAnotherCourier,
                    AssignmentAction.ReassignToAnotherCourier -> onClickAssignListener?.let {it() }
                    AssignmentAction.AcceptAssignment -> onClickAcceptListener?.let { it() }
                    AssignmentAction.UnassignFromMyself -> onClickUnassignListener?.let { it() }
                    else -> {}
                }
            }
        }?: run { assign.isVisible = false }

    }

    @CallSuper
    override fun getDefaultLayout(): Int {
        return R.layout.item_parcel_details_assign
    }

}
