/*
 * Adapts an EntityDetailsFragmentViewModelProvider to the EntityDetailsFragmentViewModel.Factory
 * interface by passing each handle on to its createViewModel.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class EntityDetailsFragmentViewModelFactoryImpl implements EntityDetailsFragmentViewModel.Factory {
    private final EntityDetailsFragmentViewModelProvider factory;

    EntityDetailsFragmentViewModelFactoryImpl(EntityDetailsFragmentViewModelProvider factory) {
        this.factory = factory;
    }

    public static Provider<EntityDetailsFragmentViewModel.Factory> create(EntityDetailsFragmentViewModelProvider factory) {
        // InstanceFactory keeps this single adapter, so every get() on the returned provider
        // yields the same object.
        return InstanceFactory.create(new EntityDetailsFragmentViewModelFactoryImpl(factory));
    }

    @Override
    public EntityDetailsFragmentViewModel createViewModel(SavedStateHandle handle) {
        // Stores no view model; each call asks the wrapped provider for a new one.
        return factory.createViewModel(handle);
    }
}
