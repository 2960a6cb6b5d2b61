/*
 * Interface that lets a generated component inject dependencies into StartFragment.
 */
package app.base;

import me.direct4.business.StartFragment;

public interface FragmentInjector {
    void inject(StartFragment startFragment);
}
