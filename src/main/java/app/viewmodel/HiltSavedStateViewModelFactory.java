/*
 * Saved-state factory for Hilt view models. For each requested class it builds a fresh view model
 * component, seeded with the SavedStateHandle that AbstractSavedStateViewModelFactory supplies. It
 * then takes the matching provider from that component's view model map, keyed by class name.
 * HiltViewModelFactory sends only the classes in its Hilt name set here.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Objects;

import app.camera.StateLabels;
import app.camera.StringBuilderAppendKt;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;
import util.FragmentNavigation;

public final class HiltSavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ViewModelComponentBuilder holder;

    public HiltSavedStateViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle, ViewModelComponentBuilder componentSource) {
        super(owner, bundle);
        this.holder = componentSource;
    }

    @Override
    public final <T extends ViewModel> T create(String str, Class<T> cls, SavedStateHandle savedStateHandle) {
        ViewModelComponentBuilder componentBuilder = this.holder;
        // A null handle throws here rather than being passed into the component builder.
        Objects.requireNonNull(savedStateHandle);
        // Builds a view model scoped component for this handle and looks the class up in its multi-binding.
        Provider<ViewModel> provider = ((HiltViewModelFactory.ViewModelMapEntryPoint) FragmentNavigation.getEntryPoint(HiltViewModelFactory.ViewModelMapEntryPoint.class, componentBuilder.savedStateHandle(savedStateHandle).build())).getViewModelMap().get(cls.getName());
        // The map holds no entry for the class, so this throws IllegalStateException rather than
        // returning null.
        if (provider != null) {
            return (T) provider.get();
        }
        StringBuilder builder = StateLabels.newBuilderWith("Expected the @HiltViewModel-annotated class '");
        throw new IllegalStateException(StringBuilderAppendKt.appendClassName(cls, builder, "' to be available in the multi-binding of @HiltViewModelMap but none was found."));
    }
}
