/*
 * Builds a LearnerSearchViewModel from a SavedStateHandle given at call time and eleven
 * dependencies held as providers. The constructor and create only store the providers.
 * createViewModel calls get on all eleven in field order and passes the results positionally to
 * newInstance, which forwards them unchanged to the view model constructor. Adding a dependency
 * therefore means adding a field, a constructor parameter and a create parameter, a newInstance
 * parameter, and a get call in createViewModel, each at the same position.
 */
package app.search;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.asset.AssetHelper;
import com.caltavik.android.modules.search.LearnerSearchViewModel;
import com.caltavik.felix.quaranex.model.AssetModel;
import com.caltavik.felix.search.global.SearchModel;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.di.providers.EntityDataSource;
import app.error.state.DeeplinkUrlBuilder;
import app.search.repository.SearchDataSource;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class LearnerSearchViewModelFactory {
  private final Provider<SearchDataSource> searchProvider;

  /**
   * Supplies an EntityDataSource, which newInstance receives under the name entityRepository.
   */
  private final Provider<EntityDataSource> entityRepositoryProvider;

  private final Provider<BranchDeeplinkHandler> branchHelperProvider;

  /**
   * Supplies the NetworkChangeReceiver passed fourth after the handle.
   */
  private final Provider<NetworkChangeReceiver> receiverProvider;

  private final Provider<AppSessionStore> sessionStoreProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Supplies the AssetModel passed seventh after the handle.
   */
  private final Provider<AssetModel> assetModelProvider;

  /**
   * Supplies the RxSharedPreferences instance handed to the view model.
   */
  private final Provider<RxSharedPreferences> preferencesProvider;

  private final Provider<AssetHelper> assetHelperProvider;

  /**
   * Supplies the DeeplinkUrlBuilder, the second-to-last constructor argument.
   */
  private final Provider<DeeplinkUrlBuilder> urlBuilderProvider;

  private final Provider<SearchModel> searchModelProvider;

  /**
   * Only stores the providers; no get call happens here, so constructing the factory creates none
   * of the dependencies.
   */
  public LearnerSearchViewModelFactory(Provider<SearchDataSource> searchProvider,
      Provider<EntityDataSource> entityRepositoryProvider,
      Provider<BranchDeeplinkHandler> branchHelperProvider,
      Provider<NetworkChangeReceiver> receiverProvider,
      Provider<AppSessionStore> sessionStoreProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<RxSharedPreferences> preferencesProvider,
      Provider<AssetHelper> assetHelperProvider, Provider<DeeplinkUrlBuilder> urlBuilderProvider,
      Provider<SearchModel> searchModelProvider) {
    this.searchProvider = searchProvider;
    this.entityRepositoryProvider = entityRepositoryProvider;
    this.branchHelperProvider = branchHelperProvider;
    this.receiverProvider = receiverProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.assetModelProvider = assetModelProvider;
    this.preferencesProvider = preferencesProvider;
    this.assetHelperProvider = assetHelperProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.searchModelProvider = searchModelProvider;
  }

  public static LearnerSearchViewModelFactory create(Provider<SearchDataSource> searchProvider,
      Provider<EntityDataSource> entityRepositoryProvider,
      Provider<BranchDeeplinkHandler> branchHelperProvider,
      Provider<NetworkChangeReceiver> receiverProvider,
      Provider<AppSessionStore> sessionStoreProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<RxSharedPreferences> preferencesProvider,
      Provider<AssetHelper> assetHelperProvider, Provider<DeeplinkUrlBuilder> urlBuilderProvider,
      Provider<SearchModel> searchModelProvider) {
    return new LearnerSearchViewModelFactory(searchProvider, entityRepositoryProvider,
        branchHelperProvider, receiverProvider, sessionStoreProvider, resourceProviderProvider,
        assetModelProvider, preferencesProvider, assetHelperProvider, urlBuilderProvider,
        searchModelProvider);
  }

  /**
   * Static path with no providers. The twelve arguments go to the view model constructor exactly
   * in this order, starting with the handle and ending with the SearchModel.
   */
  public static LearnerSearchViewModel newInstance(SavedStateHandle handle,
      SearchDataSource searchDataSource, EntityDataSource entityRepository,
      BranchDeeplinkHandler branchHelper, NetworkChangeReceiver networkChangeReceiver,
      AppSessionStore appSessionStore, ResourceProvider resourceProvider, AssetModel assetModel,
      RxSharedPreferences rxSharedPreferences, AssetHelper assetHelper,
      DeeplinkUrlBuilder deeplinkUrlBuilder, SearchModel searchModel) {
    return new LearnerSearchViewModel(handle,searchDataSource,entityRepository,branchHelper,networkChangeReceiver,appSessionStore,resourceProvider,assetModel,rxSharedPreferences,assetHelper,deeplinkUrlBuilder,searchModel);
  }

  /**
   * Every call reads all eleven providers afresh and does not keep the handle, so each view model
   * is independent of earlier calls.
   */
  public LearnerSearchViewModel createViewModel(SavedStateHandle handle) {
    return newInstance(handle,searchProvider.get(),entityRepositoryProvider.get(),branchHelperProvider.get(),receiverProvider.get(),sessionStoreProvider.get(),resourceProviderProvider.get(),assetModelProvider.get(),preferencesProvider.get(),assetHelperProvider.get(),urlBuilderProvider.get(),searchModelProvider.get());
  }
}
