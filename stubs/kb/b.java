// Thin class under the minified name of Hilt's ApplicationContextModule_ProvideContextFactory
// (AppComponent calls kb.b.a(appModule)); a hands on to provideContext.
package kb;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class b {
    /** provideContext. */
    public static Context a(ApplicationContextModule module) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(module);
    }
}
