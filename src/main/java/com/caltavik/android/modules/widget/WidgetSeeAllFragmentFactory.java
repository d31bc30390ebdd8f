/*
 * Builds WidgetSeeAllFragment objects by taking a view-model factory, a DashboardRouter and a
 * NetworkChangeReceiver from three providers and handing them, in that order, to the fragment's
 * constructor. get() reads the providers and delegates to the static newInstance, which can also
 * be called directly with ready-made objects, while create() is the static way to build this
 * factory from its providers.
 */
package com.caltavik.android.modules.widget;

import dagger.internal.Factory;

import app.dashboard2.DashboardRouter;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import javax.inject.Provider;

public final class WidgetSeeAllFragmentFactory implements Factory<WidgetSeeAllFragment> {
  private final Provider<WidgetSeeAllViewModel.Factory> viewModelProvider;

  /**
   * Supplies the DashboardRouter that becomes the fragment's second constructor argument.
   */
  private final Provider<DashboardRouter> repositoryProvider;

  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  public WidgetSeeAllFragmentFactory(
      Provider<WidgetSeeAllViewModel.Factory> viewModelProvider,
      Provider<DashboardRouter> repositoryProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkReceiverProvider = networkReceiverProvider;
  }

  @Override
  public WidgetSeeAllFragment get() {
    // Each call asks all three providers again and constructs a new fragment, because nothing is
    // cached here.
    return newInstance(viewModelProvider.get(), repositoryProvider.get(), networkReceiverProvider.get());
  }

  public static WidgetSeeAllFragmentFactory create(
      Provider<WidgetSeeAllViewModel.Factory> viewModelProvider,
      Provider<DashboardRouter> repositoryProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider) {
    return new WidgetSeeAllFragmentFactory(viewModelProvider, repositoryProvider, networkReceiverProvider);
  }

  public static WidgetSeeAllFragment newInstance(WidgetSeeAllViewModel.Factory viewModel,
      DashboardRouter repository, NetworkChangeReceiver networkReceiver) {
    return new WidgetSeeAllFragment(viewModel, repository, networkReceiver);
  }
}
