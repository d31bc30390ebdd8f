/*
 * Builds DashboardWebViewFragment objects for a Dagger graph. The graph hands four providers to
 * create or to the constructor. Each get() call then pulls one value from every provider and
 * passes them to newInstance, which calls the fragment constructor. Nothing is cached here, so
 * every get() yields a new fragment and asks each provider again.
 */
package com.caltavik.android.modules.dashboard.webview;

import dagger.internal.Factory;

import app.di.dashboard.StickyDialog;

import app.dashboard2.DashboardRouter;

import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel;

import javax.inject.Provider;

public final class DashboardHomeFragmentFactory implements Factory<DashboardWebViewFragment> {
    private final Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelProvider;

    private final Provider<DashboardWebViewFragmentViewModel.Factory> webViewViewModelProvider;

    private final Provider<DashboardRouter> sessionProvider;

    private final Provider<StickyDialog> accountProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved until get()
     * runs.
     */
    public DashboardHomeFragmentFactory(
            Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelProvider,

            Provider<DashboardWebViewFragmentViewModel.Factory> webViewViewModelProvider,
            Provider<DashboardRouter> sessionProvider,
            Provider<StickyDialog> accountProvider) {
        this.homeViewModelProvider = homeViewModelProvider;
        this.webViewViewModelProvider = webViewViewModelProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static DashboardHomeFragmentFactory create(
            Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> homeViewModelProvider,

            Provider<DashboardWebViewFragmentViewModel.Factory> webViewViewModelProvider,
            Provider<DashboardRouter> sessionProvider, Provider<StickyDialog> accountProvider) {
        return new DashboardHomeFragmentFactory(
                homeViewModelProvider,
                webViewViewModelProvider,
                sessionProvider,
                accountProvider);
    }

    /**
     * Builds the fragment from values the caller has already resolved, skipping the providers. The
     * argument order follows the DashboardWebViewFragment constructor: home view-model factory,
     * web-view view-model factory, DashboardRouter, then StickyDialog.
     */
    public static DashboardWebViewFragment newInstance(
            DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory webViewViewModel,
            DashboardWebViewFragmentViewModel.Factory factory,
            DashboardRouter webViewFragment,
            StickyDialog stickyDialog) {
        return new DashboardWebViewFragment(webViewViewModel,factory,webViewFragment,stickyDialog);
    }

    @Override
    public DashboardWebViewFragment get() {
        // Each provider's get() runs once per call. A provider that creates a fresh object
        // therefore gives each fragment its own dependency.
        return newInstance(
                homeViewModelProvider.get(),

                webViewViewModelProvider.get(),
                sessionProvider.get(),
                accountProvider.get());
    }
}
