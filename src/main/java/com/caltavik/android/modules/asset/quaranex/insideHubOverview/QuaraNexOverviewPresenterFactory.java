package com.caltavik.android.modules.asset.quaranex.insideHubOverview;

import a50.d_2;

import app.quaranex.QuaraNexRouter;

import k80.a_2;

/**
 * Builds QuaraNexOverviewFragment, not a presenter, from a view-model factory and a router.
 */
public final class QuaraNexOverviewPresenterFactory implements d_2<QuaraNexOverviewFragment> {
    private final a_2<QuaraNexOverviewFragmentViewModel.Factory> viewModelFactoryProvider;

    /**
     * Supplies the QuaraNexRouter, which is the fragment's second argument.
     */
    private final a_2<QuaraNexRouter> dataProvider;

    public QuaraNexOverviewPresenterFactory(a_2<QuaraNexOverviewFragmentViewModel.Factory> viewModelFactoryProvider, a_2<QuaraNexRouter> dataProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.dataProvider = dataProvider;
    }

    public static QuaraNexOverviewPresenterFactory create(a_2<QuaraNexOverviewFragmentViewModel.Factory> viewModelFactoryProvider, a_2<QuaraNexRouter> dataProvider) {
        return new QuaraNexOverviewPresenterFactory(viewModelFactoryProvider, dataProvider);
    }

    public static QuaraNexOverviewFragment newInstance(QuaraNexOverviewFragmentViewModel.Factory viewModelFactory, QuaraNexRouter quaraNexRouter) {
        return new QuaraNexOverviewFragment(viewModelFactory, quaraNexRouter);
    }

    /**
     * Reads both sources on each call and returns a new fragment every time.
     */
    @Override
    public QuaraNexOverviewFragment get() {
        return newInstance(viewModelFactoryProvider.get(), dataProvider.get());
    }
}
