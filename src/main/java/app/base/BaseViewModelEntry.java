/*
 * Abstract component type with no members that exposes the view model map entry point.
 */
package app.base;

import dagger.hilt.internal.GeneratedComponent;
import app.viewmodel.HiltViewModelFactory.ViewModelMapEntryPoint;

public abstract class BaseViewModelEntry implements ViewModelMapEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
}
