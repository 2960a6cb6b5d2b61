/*
 * The activity component is cast to this contract to inject MainActivity.
 */
package app.hilt.base2;

import me.direct4.business.ui.MainActivity;

public interface ActivityInjector {
    void injectActivity(MainActivity activity);
}
