/*
 * Builds DashboardWidgetFragment objects for a Dagger graph from four providers: home view-model
 * factory, widget view-model factory, DashboardRouter and NetworkChangeReceiver. create or the
 * constructor only stores the providers. Each get() resolves all four and forwards them through
 * newInstance to the fragment constructor. No instance is kept, so repeated get() calls return
 * separate fragments.
 */
package com.caltavik.android.modules.dashboard.widget;

import dagger.internal.Factory;

import app.dashboard2.DashboardRouter;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel;

import javax.inject.Provider;

public final class DashboardWidgetFragmentFactory implements Factory<DashboardWidgetFragment> {
    private final Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelFactoryProvider;

    private final Provider<DashboardWidgetViewModel.Factory> widgetViewModelFactoryProvider;

    private final Provider<DashboardRouter> dashboardRouterProvider;

    /**
     * Supplies the receiver handed to each fragment. Whether fragments share one receiver depends
     * on how this provider is bound, not on this class.
     */
    private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

    /**
     * Stores the providers without calling them, so building this factory does not build any
     * dependency.
     */
    public DashboardWidgetFragmentFactory(
            Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelFactoryProvider,
            Provider<DashboardWidgetViewModel.Factory> widgetViewModelFactoryProvider,
            Provider<DashboardRouter> dashboardRouterProvider,
            Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
        this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
        this.widgetViewModelFactoryProvider = widgetViewModelFactoryProvider;
        this.dashboardRouterProvider = dashboardRouterProvider;
        this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    }

    public static DashboardWidgetFragmentFactory create(
            Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelFactoryProvider,
            Provider<DashboardWidgetViewModel.Factory> widgetViewModelFactoryProvider,
            Provider<DashboardRouter> dashboardRouterProvider,
            Provider<NetworkChangeReceiver> networkChangeReceiverProvider) {
        return new DashboardWidgetFragmentFactory(homeViewModelFactoryProvider, widgetViewModelFactoryProvider,
                dashboardRouterProvider, networkChangeReceiverProvider);
    }

    /**
     * Static path for callers that already hold the four dependencies. The order must match the
     * DashboardWidgetFragment constructor, and each value is passed through unchanged.
     */
    public static DashboardWidgetFragment newInstance(
            DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory homeViewModelFactory,
            DashboardWidgetViewModel.Factory widgetViewModelFactory,
            DashboardRouter dashboardRouter,
            NetworkChangeReceiver networkChangeReceiver) {
        return new DashboardWidgetFragment(homeViewModelFactory, widgetViewModelFactory, dashboardRouter,
                networkChangeReceiver);
    }

    @Override
    public DashboardWidgetFragment get() {
        // Resolves the providers left to right in the constructor's order, then delegates to
        // newInstance. This gives a new fragment on every call.
        return newInstance(homeViewModelFactoryProvider.get(), widgetViewModelFactoryProvider.get(),
                dashboardRouterProvider.get(), networkChangeReceiverProvider.get());
    }
}
