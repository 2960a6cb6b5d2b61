/*
 * Gives the parcel dialogs one base: injection by kind, a no-title style, and routing a chosen
 * parcel action through DashboardDestinations before closing.
 */
package parcel.action

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import app.analytics.ScreenSource
import app.hilt.base2.BaseScreenFragment
import app.model2.DashboardDestinations
import me.direct4.business.ui.MainActivity
import me.direct4.data.main.model.response.BaseDeliveryDto

/**
 * Base of the dialogs that act on one parcel: it shows [layoutId], injects the dialog of
 * [componentKind] (0 is [ParcelMoreDialog]), and hands a chosen action of the parcel to the
 * quick-action router.
 */
abstract class BaseParcelDialog(
    @LayoutRes layoutId: Int,
    private val componentKind: Int
) : BaseScreenFragment(layoutId), ScreenSource {

    /**
     * Makes dialog injection happen once per instance.
     */
    private var dialogInjected = false

    /** The parcel the dialog acts on. */
    protected abstract val parcel: BaseDeliveryDto

    /**
     * The base injection runs first, then the dialog's own.
     */
    override fun injectIfNeeded() {
        super.injectIfNeeded()
        // Kinds other than 0 get only the base injection here.
        if (!dialogInjected && componentKind == 0) {
            dialogInjected = true
            (generatedComponent() as ParcelMoreDialogInjector).injectParcelMoreDialog(this as ParcelMoreDialog)
        }
    }

    /** Shows the dialog with [styleRes] and no title. */
    fun setDialogStyle(@StyleRes styleRes: Int) = setStyle(STYLE_NO_TITLE, styleRes)

    /** Opens the screen of [action] for the parcel, then closes the dialog. */
    fun onBottomSheetActionClick(action: ParcelAction) {
        // Needs the host activity to be MainActivity; the cast fails otherwise.
        DashboardDestinations.handleParcelAction(
            action,
            parcel,
            (requireActivity() as MainActivity).getNavController(),
            tracking,
            screen
        )
        // Dismissed after routing, so requireActivity is still valid during the handoff.
        dismiss()
    }
}
