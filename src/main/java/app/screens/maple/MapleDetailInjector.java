/*
 * Declares the one injection method the fragment component offers for BoxSizeSelectionSheet.
 */
package app.screens.maple;

import boxsize.BoxSizeSelectionSheet;

/**
 * The fragment component is cast to this to inject BoxSizeSelectionSheet.
 */
public interface MapleDetailInjector {
    void injectBoxSizeSelectionSheet(BoxSizeSelectionSheet fragment);
}
