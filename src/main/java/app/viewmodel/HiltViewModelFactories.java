/*
 * Builds the HiltViewModelFactory for a fragment. It fetches FactoryArgs from the fragment's
 * component through FactoryEntryPoint, falls back to a SavedStateViewModelFactory when no delegate
 * is given, and passes the fragment's arguments as default saved state. FactoryArgs bundles the
 * application, the names of the Hilt view model classes and the component builder used for each
 * view model.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import util.FragmentNavigation;

public final class HiltViewModelFactories {

    public interface ActivityFactoryEntryPoint {
        FactoryArgs getFactoryArgs();
    }

    public static final class FactoryArgs {
        public final Application application;
        public final Set<String> classNames;
        public final ViewModelComponentBuilder holder;

        /**
         * HiltSavedStateViewModelFactory builds each view model component from the holder.
         */
        public FactoryArgs(Application application, Set<String> set, ViewModelComponentBuilder componentBuilder) {
            this.application = application;
            this.classNames = set;
            this.holder = componentBuilder;
        }
    }

    public interface FactoryEntryPoint {
        FactoryArgs getFactoryArgs();
    }

    public static HiltViewModelFactory create(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        FactoryArgs factoryArgs = ((FactoryEntryPoint) FragmentNavigation.getEntryPoint(FactoryEntryPoint.class, fragment)).getFactoryArgs();
        // This is null when the fragment has no arguments. Both factories receive it as their
        // default state.
        Bundle bundle = fragment.getArguments();
        if (delegateFactory == null) {
            // Classes outside the Hilt name set go to this delegate, which uses the same arguments
            // bundle as its defaults.
            delegateFactory = new SavedStateViewModelFactory(factoryArgs.application, fragment, bundle);
        }
        return new HiltViewModelFactory(fragment, bundle, factoryArgs.classNames, delegateFactory, factoryArgs.holder);
    }
}
