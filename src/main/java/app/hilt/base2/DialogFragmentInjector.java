/*
 * The fragment component is cast to this to inject a BaseScreenFragment.
 */
package app.hilt.base2;

public interface DialogFragmentInjector {
    void injectDialogFragment(BaseScreenFragment fragment);
}
