/*
 * Declares the single injection call HiltFragmentBase makes for OpenSpaceInstructionsSheet.
 */
package app.openspace.ui;

public interface FragmentInjector {
    void injectFragment(OpenSpaceInstructionsSheet openSpaceInstructionsSheet);
}
