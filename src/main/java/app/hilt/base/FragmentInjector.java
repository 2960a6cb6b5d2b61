package app.hilt.base;

/**
 * Injects {@link ScanBoxSheet} instances.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, from HiltBaseFragment.injectIfNeeded.
     */
    void injectFragment(ScanBoxSheet fragment);
}
