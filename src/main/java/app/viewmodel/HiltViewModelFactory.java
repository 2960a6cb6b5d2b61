/*
 * View model factory that routes each request by class name. Names in the Hilt set go to a
 * HiltSavedStateViewModelFactory, and every other class goes to the delegate factory.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegateFactory;
    public final Set<String> hiltViewModelNames;
    public final HiltSavedStateViewModelFactory hiltFactory;

    public interface ViewModelMapEntryPoint {
        Map<String, Provider<ViewModel>> getViewModelMap();
    }

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle, Set<String> set, ViewModelProvider.Factory delegateFactory, ViewModelComponentBuilder componentSource) {
        this.hiltViewModelNames = set;
        this.delegateFactory = delegateFactory;
        // The saved-state factory is created once here with the owner and the default bundle, and
        // it is reused for every Hilt class.
        this.hiltFactory = new HiltSavedStateViewModelFactory(owner, bundle, componentSource);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // Matching uses cls.getName(), the binary name, so a nested class is checked as
        // Outer$Inner. This is the same key that HiltSavedStateViewModelFactory reads from the
        // view model map.
        return this.hiltViewModelNames.contains(cls.getName()) ? (T) this.hiltFactory.create(cls) : (T) this.delegateFactory.create(cls);
    }
}
