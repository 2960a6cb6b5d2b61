/*
 * Declares the injection method for GaltaRenTypeSheet, which the component implements.
 */
package filtertype;

import galtaren.GaltaRenTypeSheet;

/**
 * The generated component is cast to this in HiltFragment.injectIfNeeded to supply the type
 * filter sheet's dependencies.
 */
public interface FilterTypeListener {
    void select(GaltaRenTypeSheet sheet);
}
