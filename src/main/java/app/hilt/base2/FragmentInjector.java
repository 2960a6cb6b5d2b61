/*
 * The fragment component is cast to this to inject a BaseToolbarFragment.
 */
package app.hilt.base2;

public interface FragmentInjector {
    void injectFragmentBase(BaseToolbarFragment fragment);
}
