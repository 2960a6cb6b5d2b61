/*
 * Injects a MagicScanBoxSheet; HiltDialogFragmentBase casts its generated component to this
 * interface.
 */
package dashboard.deeplink;

public interface HFragmentInjector {
    void inject(MagicScanBoxSheet sheet);
}
