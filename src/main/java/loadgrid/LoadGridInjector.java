/*
 * A single injection entry point that fills an ElteVoFragment from whatever component implements
 * it.
 */
package loadgrid;

import app.eltevo.ElteVoFragment;

/**
 * TypedParcelFragment (kind 7) casts its component to this type to inject the screen, so the
 * fragment component must implement it.
 */
public interface LoadGridInjector {
    void injectElteVoFragment(ElteVoFragment fragment);
}
