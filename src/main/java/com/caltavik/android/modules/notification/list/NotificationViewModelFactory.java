/*
 * Bridges app.di.notification's NotificationFragmentViewModelFactory to the
 * NotificationViewModelFactory interface nested in NotificationFragmentViewModel. Each
 * createViewModel call forwards the SavedStateHandle to the wrapped factory's get.
 */
package com.caltavik.android.modules.notification.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import app.di.notification.NotificationFragmentViewModelFactory;

public final class NotificationViewModelFactory implements NotificationFragmentViewModel.NotificationViewModelFactory {
    private final NotificationFragmentViewModelFactory factory;

    NotificationViewModelFactory(NotificationFragmentViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<NotificationFragmentViewModel.NotificationViewModelFactory> create(NotificationFragmentViewModelFactory factory) {
        // The adapter is built once here, and InstanceFactory returns that same object on each
        // get().
        return InstanceFactory.create(new NotificationViewModelFactory(factory));
    }

    @Override
    public com.caltavik.android.modules.notification.list.NotificationFragmentViewModel createViewModel(SavedStateHandle owner) {
        return factory.get(owner);
    }
}
