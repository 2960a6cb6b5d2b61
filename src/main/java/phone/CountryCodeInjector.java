/*
 * Contract through which the generated component injects members into a
 * CountryCodeSelectionDialog.
 */
package phone;

public interface CountryCodeInjector {
    public void inject2(CountryCodeSelectionDialog dialog);
}
