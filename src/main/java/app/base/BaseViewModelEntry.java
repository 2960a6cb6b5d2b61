package app.base;

import app.generated.InjectedComponent;
import app.viewmodel.HiltViewModelFactory.ViewModelMapEntryPoint;

/**
 * Supplies the view model map entry point that HiltSavedStateViewModelFactory looks up.
 */
public abstract class BaseViewModelEntry implements ViewModelMapEntryPoint, InjectedComponent {
}
