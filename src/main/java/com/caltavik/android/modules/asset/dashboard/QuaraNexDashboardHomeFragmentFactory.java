package com.caltavik.android.modules.asset.dashboard;

import a50.d_2;

import androidx.fragment.app.k_2;

/**
 * Builds the home fragment from two providers. Both are read again on every get(), so each
 * fragment receives whatever they hand out at that moment.
 */
public final class QuaraNexDashboardHomeFragmentFactory implements d_2<QuaraNexDashboardHomeFragment> {
    private final k80.a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> viewModelProvider;
    private final k80.a_2<k_2> fragmentProvider;

    public QuaraNexDashboardHomeFragmentFactory(k80.a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> viewModelProvider, k80.a_2<k_2> fragmentProvider) {
        this.viewModelProvider = viewModelProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static QuaraNexDashboardHomeFragmentFactory create(k80.a_2<QuaraNexDashboardHomeFragmentViewModel.Factory> viewModelProvider, k80.a_2<k_2> fragmentProvider) {
        return new QuaraNexDashboardHomeFragmentFactory(viewModelProvider, fragmentProvider);
    }

    /**
     * Lets a caller build the fragment directly from instances it already holds, without going
     * through the providers.
     */
    public static QuaraNexDashboardHomeFragment newInstance(QuaraNexDashboardHomeFragmentViewModel.Factory viewModelFactory, k_2 fragmentFactory) {
        return new QuaraNexDashboardHomeFragment(viewModelFactory, fragmentFactory);
    }

    @Override
    public QuaraNexDashboardHomeFragment get() {
        return newInstance(viewModelProvider.get(), fragmentProvider.get());
    }
}
