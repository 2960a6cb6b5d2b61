/*
 * One injection hook through which the component member-injects
 * DeliverConfirmParcelInsideFragment.
 */
package confirmparcel;

import app.deliver.DeliverConfirmParcelInsideFragment;

/**
 * TypedParcelFragment (kind 5) casts its component to this type to inject the screen, so the
 * fragment component must implement it.
 */
public interface ConfirmParcelInsideInjector {
    void injectDeliverConfirmParcelInsideFragment(DeliverConfirmParcelInsideFragment fragment);
}
