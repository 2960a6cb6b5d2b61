package app.base;

import app.generated.InjectedComponent;
import app.retained.RetainedComponent;

/**
 * Declares no members. It only gathers the interfaces a retained-level component must implement.
 */
public abstract class BaseComponent implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, InjectedComponent {
}
