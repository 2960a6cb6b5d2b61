package app.base;

import app.generated.InjectedComponent;
import app.hilt.ContextChecks;
import app.screens.hemlock.HemlockInjector;

/**
 * Declares no members. It only gathers the interfaces an application-level component must
 * implement.
 */
public abstract class BaseAppCompatActivity implements ContextChecks.FixEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2,
        InjectedComponent, ApplicationInjector, HemlockInjector {
}
