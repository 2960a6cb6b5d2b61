/*
 * Declares the single member-injection method that the component offers for the assign-parcel
 * screen.
 */
package parcelassign

import me.direct4.business.parcel.assign.AssignParcelFragment

/**
 * Cast target of the fragment component in DeliveryEventsFragment; AppComponent implements it.
 */
interface AssignParcelInjector {
    fun injectAssignParcelFragment(assignParcelFragment: AssignParcelFragment)
}
