/*
 * Dagger factory for QuaraNexOverviewFragment. Each get() resolves the view-model factory and
 * router providers and passes them to newInstance, so every call returns a new fragment. The
 * constructor and create only store the two providers and resolve nothing.
 */
package com.caltavik.android.modules.asset.quaranex.insideHubOverview;

import dagger.internal.Factory;

import app.quaranex.QuaraNexRouter;

import javax.inject.Provider;

/**
 * Builds QuaraNexOverviewFragment, not a presenter, from a view-model factory and a router.
 */
public final class QuaraNexOverviewPresenterFactory implements Factory<QuaraNexOverviewFragment> {
    /**
     * Supplies the overview view-model factory, which is the fragment's first argument.
     */
    private final Provider<QuaraNexOverviewFragmentViewModel.Factory> viewModelFactoryProvider;

    /**
     * Supplies the QuaraNexRouter, which is the fragment's second argument.
     */
    private final Provider<QuaraNexRouter> dataProvider;

    public QuaraNexOverviewPresenterFactory(Provider<QuaraNexOverviewFragmentViewModel.Factory> viewModelFactoryProvider, Provider<QuaraNexRouter> dataProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
    }

    public static QuaraNexOverviewPresenterFactory create(Provider<QuaraNexOverviewFragmentViewModel.Factory> viewModelFactoryProvider, Provider<QuaraNexRouter> dataProvider) {
        return new QuaraNexOverviewPresenterFactory(viewModelFactoryProvider, dataProvider);
    }

    /**
     * Builds the fragment from values that are already resolved, with no providers; get() only
     * wraps this.
     */
    public static QuaraNexOverviewFragment newInstance(QuaraNexOverviewFragmentViewModel.Factory viewModelFactory, QuaraNexRouter quaraNexRouter) {
        return new QuaraNexOverviewFragment(viewModelFactory, quaraNexRouter);
    }

    @Override
    public QuaraNexOverviewFragment get() {
        // Resolves each provider once per call.
        return newInstance(viewModelFactoryProvider.get(), dataProvider.get());
    }
}
