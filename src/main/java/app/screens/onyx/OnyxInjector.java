/*
 * Declares the single method through which the fragment component fills BoxTypeSelectionSheet.
 */
package app.screens.onyx;

import boxtype.BoxTypeSelectionSheet;

/**
 * The fragment component is cast to this to inject BoxTypeSelectionSheet.
 */
public interface OnyxInjector {
    void injectBoxTypeSelectionSheet(BoxTypeSelectionSheet fragment);
}
