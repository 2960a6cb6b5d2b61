package app.base;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.screens.hemlock.HemlockInjector;

/**
 * Abstract component type with no members. It combines the fragment context fix entry point, the
 * retained and service component builder entry points, and the application and Hemlock injectors.
 */
public abstract class BaseAppCompatActivity implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent, ApplicationInjector, HemlockInjector {
}
