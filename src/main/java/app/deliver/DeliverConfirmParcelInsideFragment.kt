/*
 * Confirmation screen of the deliver flow that asks whether the parcel is inside or was picked up,
 * driven by the parent fragment's DeliverParcelViewModel. On view creation it reads the current
 * view state once to choose the title, the animation and the negative-button text for the PICK_UP
 * context versus any other context. It also hides the try-again button once doorOpenedBTConfirmed
 * is true. The button handlers read the state again at tap time and pass the outcome to the view
 * model.
 */
package app.deliver

import obvaZa.stepOne.TypedParcelFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.ScreenSource
import app.model.DeliveryTypeContext
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import ui.binding2.FragmentViewBindingDelegate as FragmentBindingDelegate
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverConfirmParcelInsideBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.DeliverParcelViewState

class DeliverConfirmParcelInsideFragment :
    TypedParcelFragment(R.layout.fragment_deliver_confirm_parcel_inside, 5),
    ScreenSource {
    /**
     * The owner is the parent fragment, so this screen shares the parent's view model instance and
     * state instead of getting its own.
     */
    val viewModel: DeliverParcelViewModel by viewModels({ requireParentFragment() })
    val binding: FragmentDeliverConfirmParcelInsideBinding by FragmentBindingDelegate(
        FragmentDeliverConfirmParcelInsideBinding::class.java,
        this
    )
    override val screen: ScreenName get() = ScreenName.DeliverParcelInsideConfirmationScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Pad the root for the bottom window insets
            root.applyInsetter {
                // DeliverInsetsConfigurer calls padding() on the type builder, so the navigation
                // bar inset is added as padding.
                type(navigationBars = true, f = DeliverInsetsConfigurer)
            }

            // The state is read once here and not collected, so these texts keep the values they
            // had when the view was created.
            title.setText(
                when ((viewModel.stateFlow.value as DeliverParcelViewState).delivery.deliveryTypeContext) {
                    DeliveryTypeContext.PICK_UP -> R.string.deliver_confirm_pick_up_title
                    else -> R.string.deliver_confirm_deliver_title
                }
            )

            graphic.setAnimation(
                when ((viewModel.stateFlow.value as DeliverParcelViewState).delivery.deliveryTypeContext) {
                    DeliveryTypeContext.PICK_UP -> R.raw.animation_parcel_pick_up
                    else -> R.raw.animation_parcel_safely_inside
                }
            )

            negativeButton.setText(
                when ((viewModel.stateFlow.value as DeliverParcelViewState).delivery.deliveryTypeContext) {
                    DeliveryTypeContext.PICK_UP -> R.string.general_no_try_later
                    else -> R.string.general_no_cancel
                }
            )

            // GONE rather than INVISIBLE, so the button takes no space once the door opening is
            // confirmed.
            btnTryAgain.visibility =
                if ((viewModel.stateFlow.value as DeliverParcelViewState).doorOpenedBTConfirmed) View.GONE else View.VISIBLE
            btnTryAgain.setOnClickListener {
                viewModel.trackDeliverParcelEventAfterTryAgainButtonTap()
            }
            // Outside the PICK_UP context a tap on this button calls nothing on the view model.
            negativeButton.setOnClickListener {
                if ((viewModel.stateFlow.value as DeliverParcelViewState).delivery.deliveryTypeContext == DeliveryTypeContext.PICK_UP) {
                    viewModel.trackDeliverParcelEventAfterCancelButtonTap()
                }
            }
            positiveButton.setOnClickListener {
                if ((viewModel.stateFlow.value as DeliverParcelViewState).delivery.deliveryTypeContext == DeliveryTypeContext.PICK_UP) {
                    viewModel.trackDeliverParcelEventAfterConfirmButtonTap()
                } else {
                    viewModel.arrivedAtLocker()
                }
            }
        }
    }

    companion object
}
