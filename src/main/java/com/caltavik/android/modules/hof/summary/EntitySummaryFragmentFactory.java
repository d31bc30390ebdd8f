/*
 * Dagger factory for EntitySummaryFragment, which takes ten constructor dependencies, including
 * its own view-model factory, a ContentDetailViewModel.Factory and an
 * ESignSharedViewModel.Factory. The constructor and create() only store the ten providers. Each
 * get() asks every provider once, left to right in constructor order, and passes the results to
 * newInstance. newInstance forwards them positionally to the fragment constructor, so each call
 * yields a new fragment.
 */
package com.caltavik.android.modules.hof.summary;

import app.error.state.DeeplinkUrlBuilder;
import app.factory.hof.LeaderboardNavigator;
import app.session.DirectoryPrefs;
import app.util.DownloadableObjectProvider;

import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel;
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher;
import com.caltavik.android.modules.entity.details.ESignSharedViewModel;

import dagger.internal.Factory;

import downloader.MTDownloader;

import javax.inject.Provider;

public final class EntitySummaryFragmentFactory implements Factory<EntitySummaryFragment> {
  private final Provider<EntitySummaryFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ContentDetailViewModel.Factory> contentDetailProvider;

  private final Provider<ESignSharedViewModel.Factory> ESignProvider;

  /**
   * Despite its name, this provider supplies the MTDownloader.
   */
  private final Provider<MTDownloader> userProvider;

  private final Provider<LeaderboardNavigator> dataProvider;

  private final Provider<DownloadableObjectProvider> repositoryProvider;

  /**
   * Supplies the DeeplinkUrlBuilder handed to the fragment.
   */
  private final Provider<DeeplinkUrlBuilder> assetProvider;

  /**
   * Supplies the ESignBottomSheetLauncher.
   */
  private final Provider<ESignBottomSheetLauncher> settingsProvider;

  /**
   * Supplies the DirectoryPrefs.
   */
  private final Provider<DirectoryPrefs> eventProvider;

  /**
   * Supplies the DeeplinkNavigator, the last constructor argument.
   */
  private final Provider<DeeplinkNavigator> summaryProvider;

  /**
   * Only stores the providers; a binding whose get() throws shows up when get() on this factory
   * runs, not here.
   */
  public EntitySummaryFragmentFactory(
      Provider<EntitySummaryFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<ContentDetailViewModel.Factory> contentDetailProvider,
      Provider<ESignSharedViewModel.Factory> ESignProvider, Provider<MTDownloader> userProvider,
      Provider<LeaderboardNavigator> dataProvider,
      Provider<DownloadableObjectProvider> repositoryProvider,
      Provider<DeeplinkUrlBuilder> assetProvider,
      Provider<ESignBottomSheetLauncher> settingsProvider,
      Provider<DirectoryPrefs> eventProvider, Provider<DeeplinkNavigator> summaryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.contentDetailProvider = contentDetailProvider;
    this.ESignProvider = ESignProvider;
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.assetProvider = assetProvider;
    this.settingsProvider = settingsProvider;
    this.eventProvider = eventProvider;
    this.summaryProvider = summaryProvider;
  }

  public static EntitySummaryFragmentFactory create(
      Provider<EntitySummaryFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<ContentDetailViewModel.Factory> contentDetailProvider,
      Provider<ESignSharedViewModel.Factory> ESignProvider, Provider<MTDownloader> userProvider,
      Provider<LeaderboardNavigator> dataProvider,
      Provider<DownloadableObjectProvider> repositoryProvider,
      Provider<DeeplinkUrlBuilder> assetProvider,
      Provider<ESignBottomSheetLauncher> settingsProvider,
      Provider<DirectoryPrefs> eventProvider, Provider<DeeplinkNavigator> summaryProvider) {
    return new EntitySummaryFragmentFactory(viewModelFactoryProvider, contentDetailProvider, ESignProvider, userProvider, dataProvider, repositoryProvider, assetProvider, settingsProvider, eventProvider, summaryProvider);
  }

  /**
   * Each parameter is the resolved object, not a Provider, even where its name ends in Provide or
   * Provider. The ten values are passed to the fragment constructor in exactly this order.
   */
  public static EntitySummaryFragment newInstance(
      EntitySummaryFragmentViewModel.Factory viewModelFactory,
      ContentDetailViewModel.Factory contentDetailViewModelFactory,
      ESignSharedViewModel.Factory ESignViewModelFactory, MTDownloader userProvide,
      LeaderboardNavigator dataProvider,
      DownloadableObjectProvider repositoryProvide, DeeplinkUrlBuilder assetProvide,
      ESignBottomSheetLauncher settingsProvide, DirectoryPrefs eventProvide,
      DeeplinkNavigator summaryProvider) {
    return new EntitySummaryFragment(viewModelFactory, contentDetailViewModelFactory,
        ESignViewModelFactory, userProvide, dataProvider, repositoryProvide, assetProvide, settingsProvide,
        eventProvide, summaryProvider);
  }

  @Override
  public EntitySummaryFragment get() {
    // Arguments are evaluated left to right, so if one provider throws, the earlier ones have
    // already been resolved, the later ones are never asked and no fragment is built.
    return newInstance(viewModelFactoryProvider.get(),
        contentDetailProvider.get(), ESignProvider.get(), userProvider.get(), dataProvider.get(),
        repositoryProvider.get(), assetProvider.get(), settingsProvider.get(), eventProvider.get(),
        summaryProvider.get());
  }
}
