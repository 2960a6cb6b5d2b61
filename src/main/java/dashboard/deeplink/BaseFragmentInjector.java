/*
 * Injects a DeeplinkSheet; HiltFragmentBase casts its generated component to this interface.
 */
package dashboard.deeplink;

public interface BaseFragmentInjector {
    void inject(DeeplinkSheet sheet);
}
