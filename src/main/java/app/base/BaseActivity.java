package app.base;

import app.generated.InjectedComponent;
import app.hilt.base2.ActivityInjector;
import app.viewmodel.HiltViewModelFactories.ActivityFactoryEntryPoint;

/**
 * Declares no members. It only gathers the interfaces an activity-level component must implement.
 */
public abstract class BaseActivity implements ActivityFactoryEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, InjectedComponent, ActivityInjector {
}
