/*
 * Interface that lets a generated component inject dependencies into a D4MeApplication.
 */
package app.base;

import me.direct4.business.D4MeApplication;

public interface ApplicationInjector {
    void inject(D4MeApplication application);
}
