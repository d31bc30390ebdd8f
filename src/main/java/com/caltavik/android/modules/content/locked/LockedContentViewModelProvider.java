/*
 * Lets holders of the LockedContentViewModelFactory interface build a LockedContentViewModel, by
 * passing each SavedStateHandle to a wrapped LockedContentViewModel_Factory; create exposes the
 * adapter as a Dagger Provider.
 */
package com.caltavik.android.modules.content.locked;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import result.LockedContentViewModel_Factory;

public final class LockedContentViewModelProvider implements
        LockedContentViewModel.LockedContentViewModelFactory {
    private final LockedContentViewModel_Factory factory;

    LockedContentViewModelProvider(LockedContentViewModel_Factory vmFactory) {
        this.factory = vmFactory;
    }

    public static javax.inject.Provider<LockedContentViewModel.LockedContentViewModelFactory> create(
            LockedContentViewModel_Factory vmFactory) {
        return InstanceFactory.create(new LockedContentViewModelProvider(vmFactory));
    }

    @Override
    public LockedContentViewModel createViewModel(SavedStateHandle handle) {
        // The wrapped factory is reached through its inject method here, not through get or
        // createViewModel as in the other adapters.
        return factory.inject(handle);
    }

}
