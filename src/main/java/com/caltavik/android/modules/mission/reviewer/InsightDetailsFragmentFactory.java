/*
 * Produces InsightDetailsFragment instances on demand. get draws one value from each of three
 * providers: the view-model factory, an androidx FragmentFactory and a DeeplinkUrlBuilder. It
 * passes them through newInstance to the fragment constructor in that order, and a new fragment
 * comes out of every call.
 */
package com.caltavik.android.modules.mission.reviewer;

import androidx.fragment.app.FragmentFactory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InsightDetailsFragmentFactory implements Factory<InsightDetailsFragment> {
  private final Provider<InsightDetailsViewModel.InsightDetailsViewModelFactory>
      viewModelProvider;

  /**
   * Supplies the androidx FragmentFactory that is passed to the fragment as its second constructor
   * argument.
   */
  private final Provider<FragmentFactory> argumentsProvider;

  /**
   * Supplies the DeeplinkUrlBuilder, which becomes the third constructor argument.
   */
  private final Provider<DeeplinkUrlBuilder> repositoryProvider;

  public InsightDetailsFragmentFactory(
      Provider<InsightDetailsViewModel.InsightDetailsViewModelFactory> viewModelProvider,
      Provider<FragmentFactory> argumentsProvider,
      Provider<DeeplinkUrlBuilder> repositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.argumentsProvider = argumentsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static InsightDetailsFragmentFactory create(
      Provider<InsightDetailsViewModel.InsightDetailsViewModelFactory> viewModelProvider,
      Provider<FragmentFactory> argumentsProvider,
      Provider<DeeplinkUrlBuilder> repositoryProvider) {
    return new InsightDetailsFragmentFactory(viewModelProvider, argumentsProvider, repositoryProvider);
  }

  /**
   * Order here mirrors the fragment constructor: view-model factory, then FragmentFactory, then
   * DeeplinkUrlBuilder.
   */
  public static InsightDetailsFragment newInstance(
      InsightDetailsViewModel.InsightDetailsViewModelFactory viewModel, FragmentFactory arguments,
      DeeplinkUrlBuilder repository) {
    return new InsightDetailsFragment(viewModel, arguments, repository);
  }

  @Override
  public InsightDetailsFragment get() {
    return newInstance(viewModelProvider.get(), argumentsProvider.get(), repositoryProvider.get());
  }
}
