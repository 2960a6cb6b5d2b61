/*
 * Extends the toolbar base's injection hook with a second, screen-level injection, guarded by a
 * per-instance flag.
 */
package parcelassign

import androidx.annotation.LayoutRes
import app.hilt.base2.BaseToolbarFragment
import me.direct4.business.parcel.assign.AssignParcelFragment

/**
 * Hilt base of AssignParcelFragment: after the toolbar base's injection, the fragment component
 * injects the screen itself, once per instance.
 */
abstract class DeliveryEventsFragment(@LayoutRes contentLayoutId: Int) : BaseToolbarFragment(contentLayoutId) {

    private var screenInjected = false

    override fun injectIfNeeded() {
        super.injectIfNeeded()
        if (!screenInjected) {
            // The flag is set before injecting, so a later call does nothing, even after a failed
            // inject.
            screenInjected = true
            (generatedComponent() as AssignParcelInjector).injectAssignParcelFragment(this as AssignParcelFragment)
        }
    }
}
