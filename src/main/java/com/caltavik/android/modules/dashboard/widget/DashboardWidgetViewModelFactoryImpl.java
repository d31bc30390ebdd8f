/*
 * Adapts a WidgetViewModelFactory to the DashboardWidgetViewModel.Factory interface. Each create
 * call hands its SavedStateHandle to that factory's get method and returns the result.
 */
package com.caltavik.android.modules.dashboard.widget;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import widget.WidgetViewModelFactory;

import javax.inject.Provider;

public final class DashboardWidgetViewModelFactoryImpl implements DashboardWidgetViewModel.Factory {
    private final WidgetViewModelFactory viewModelProvider;

    DashboardWidgetViewModelFactoryImpl(WidgetViewModelFactory provider) {
        this.viewModelProvider = provider;
    }

    public static Provider<DashboardWidgetViewModel.Factory> create(WidgetViewModelFactory viewModelProvider) {
        // Returns a provider that always yields this single adapter instance, as InstanceFactory
        // does.
        return InstanceFactory.create(new DashboardWidgetViewModelFactoryImpl(viewModelProvider));
    }

    @Override
    public DashboardWidgetViewModel create(SavedStateHandle viewModelProvider) {
        // The parameter named viewModelProvider is the SavedStateHandle; this.viewModelProvider is
        // the wrapped factory.
        return this.viewModelProvider.get(viewModelProvider);
    }
}
