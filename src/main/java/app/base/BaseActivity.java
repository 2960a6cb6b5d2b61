/*
 * Abstract component type with no members that combines the activity view model factory entry
 * point, the fragment component builder entry point and the activity injector.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.hilt.base2.ActivityInjector;
import app.viewmodel.HiltViewModelFactories.ActivityFactoryEntryPoint;

public abstract class BaseActivity implements ActivityFactoryEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ActivityInjector,
        dagger.hilt.android.components.ActivityComponent {
}
