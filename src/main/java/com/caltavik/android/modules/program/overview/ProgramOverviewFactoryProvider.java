/*
 * Builds ProgramOverviewFragment instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get() is called. The constructor and create() just store
 * the four providers. get() reads each one in a fixed order (details view-model factory, overview
 * view-model factory, navigation target, network receiver) and hands the values to newInstance(),
 * which calls the fragment constructor directly.
 */
package com.caltavik.android.modules.program.overview;

import dagger.internal.Factory;

import app.program.di.NavigationTarget;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;

import javax.inject.Provider;

public final class ProgramOverviewFactoryProvider implements Factory<ProgramOverviewFragment> {
    private final Provider<ProgramDetailsFragmentViewModel.Factory> detailsViewModelFactory;

    private final Provider<ProgramOverviewViewModel.Factory> overviewViewModelFactory;

    private final Provider<NavigationTarget> navigationTarget;

    private final Provider<NetworkChangeReceiver> networkReceiver;

    public ProgramOverviewFactoryProvider(
            Provider<ProgramDetailsFragmentViewModel.Factory> detailsViewModelFactory,
            Provider<ProgramOverviewViewModel.Factory> overviewViewModelFactory, Provider<NavigationTarget> navigationTarget,
            Provider<NetworkChangeReceiver> networkReceiver) {
        this.detailsViewModelFactory = detailsViewModelFactory;
        this.overviewViewModelFactory = overviewViewModelFactory;
        this.navigationTarget = navigationTarget;
        this.networkReceiver = networkReceiver;
    }

    public static ProgramOverviewFactoryProvider create(
            Provider<ProgramDetailsFragmentViewModel.Factory> detailsViewModelFactory,
            Provider<ProgramOverviewViewModel.Factory> overviewViewModelFactory, Provider<NavigationTarget> navigationTarget,
            Provider<NetworkChangeReceiver> networkReceiver) {
        return new ProgramOverviewFactoryProvider(detailsViewModelFactory, overviewViewModelFactory, navigationTarget, networkReceiver);
    }

    /**
     * Static so a fragment can be built from values that are already resolved. The argument order
     * must match the ProgramOverviewFragment constructor, and the two factory parameters have
     * different types.
     */
    public static ProgramOverviewFragment newInstance(
            ProgramDetailsFragmentViewModel.Factory detailsViewModelFactory,
            ProgramOverviewViewModel.Factory overviewViewModelFactory, NavigationTarget navigationTarget,
            NetworkChangeReceiver networkReceiver) {
        return new ProgramOverviewFragment(detailsViewModelFactory, overviewViewModelFactory, navigationTarget, networkReceiver);
    }

    @Override // javax.inject.Provider
    public ProgramOverviewFragment get() {
        // All four providers are read again on every call, so each get() returns a new fragment.
        // Whether the dependencies are shared between fragments depends on how those providers are
        // bound.
        return newInstance(this.detailsViewModelFactory.get(), this.overviewViewModelFactory.get(), this.navigationTarget.get(), this.networkReceiver.get());
    }
}
