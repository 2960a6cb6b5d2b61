/*
 * Injection hook for HiltComponentActivity. When the activity reports its context is available,
 * the listener injects it through its generated component, and the activity's injected flag makes
 * later calls do nothing.
 */
package app.hilt.base2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import me.direct4.business.ui.MainActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    // Injects the activity once, as soon as its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity activity = this.activity;
        if (!(activity.injected)) {
            activity.injected = true;
            ActivityInjector injector = (ActivityInjector) activity.generatedComponent();
            // The host must be a MainActivity, or this cast throws.
            MainActivity target = (MainActivity) activity;
            injector.injectActivity(target);
        }
    }

    public ActivityContextListener(HiltComponentActivity activity) {
        this.activity = activity;
    }
}
