/*
 * Injection entry point for DeliverParcelFragment, called from HiltDeliverParcelFragment.
 */
package parcel.deliver.state;

import me.direct4.business.parcel.deliver.DeliverParcelFragment;

public interface DeliverParcelInjector {
    void injectDeliverParcel(DeliverParcelFragment fragment) ;
}
