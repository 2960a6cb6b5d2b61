/*
 * Component interface that ParcelFragment casts its component to when injecting an ObvaZaFragment.
 */
package obvaZa.stepOne;

import me.direct4.business.parcel.create.obvaZa.ObvaZaFragment;

public interface AddParcelFragmentInjector {
    void injectAddParcelFragment(ObvaZaFragment fragment);
}
