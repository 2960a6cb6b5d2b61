/*
 * Injects a ManualMagicInputSheet; HiltFragmentBaseAlt casts its generated component to this
 * interface.
 */
package dashboard.deeplink;

public interface SFragmentInjector {
    void inject(ManualMagicInputSheet sheet);
}
