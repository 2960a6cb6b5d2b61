/*
 * Receives a CompanySwitcherSheet to fill in its injected members; HiltFragment calls it once.
 */
package company.switcher;

public interface FragmentInjector {
    void inject(CompanySwitcherSheet companySwitcherSheet);
}
