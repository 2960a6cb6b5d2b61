/*
 * Declares the fragment component's injection method for SolviToSheet.
 */
package app.screens.birch;

import app.solvito.SolviToSheet;

/**
 * The fragment component is cast to this to inject SolviToSheet.
 */
public interface BirchInjector {
    void injectSolviToSheet(SolviToSheet fragment);
}
