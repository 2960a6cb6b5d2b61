/*
 * Contract through which the generated component injects members into an OpenBoxFragment.
 */
package app.openbox;

import me.direct4.business.sites.open.OpenBoxFragment;

public interface OpenBoxInjector {
    public void inject(OpenBoxFragment fragment);
}
