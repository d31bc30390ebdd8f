/*
 * Builds QuaraNexDashboardHomeFragment for Dagger. The constructor and create only store two
 * providers. Each get call pulls one view-model factory and one FragmentFactory from them and
 * passes both to the fragment constructor through newInstance. Nothing is cached, so every get
 * yields a new fragment.
 */
package com.caltavik.android.modules.asset.dashboard;

import dagger.internal.Factory;

import androidx.fragment.app.FragmentFactory;

public final class QuaraNexDashboardHomeFragmentFactory implements Factory<QuaraNexDashboardHomeFragment> {
    private final javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> viewModelProvider;
    private final javax.inject.Provider<FragmentFactory> fragmentProvider;

    public QuaraNexDashboardHomeFragmentFactory(javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> viewModelProvider, javax.inject.Provider<FragmentFactory> fragmentProvider) {
        this.viewModelProvider = viewModelProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static QuaraNexDashboardHomeFragmentFactory create(javax.inject.Provider<QuaraNexDashboardHomeFragmentViewModel.Factory> viewModelProvider, javax.inject.Provider<FragmentFactory> fragmentProvider) {
        return new QuaraNexDashboardHomeFragmentFactory(viewModelProvider, fragmentProvider);
    }

    public static QuaraNexDashboardHomeFragment newInstance(QuaraNexDashboardHomeFragmentViewModel.Factory viewModelFactory, FragmentFactory fragmentFactory) {
        return new QuaraNexDashboardHomeFragment(viewModelFactory, fragmentFactory);
    }

    @Override
    public QuaraNexDashboardHomeFragment get() {
        // The providers are queried here, not at construction, so their values are resolved on
        // each get call. Java evaluates the arguments left to right, so the view-model factory is
        // read first.
        return newInstance(viewModelProvider.get(), fragmentProvider.get());
    }
}
