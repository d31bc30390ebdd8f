/*
 * Creates HandoutViewModel instances in two phases. The constructor receives the SavedStateHandle
 * and two resolved dependencies. After it returns, BaseContentViewModelInjector sets three more
 * members from the remaining providers. Code inside the view model constructor therefore cannot
 * use those three members, because they are set only later, within createViewModel.
 */
package handout.di;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.handout.HandoutViewModel;

import app.content.routing.WelbeTraApi;
import app.content.view.MissingMediaCleaner;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;
import app.contentplayer.ContentPlayerState;

import javax.inject.Provider;

public final class HandoutViewModelFactory {
  private final Provider<WelbeTraApi> dataSource;

  private final Provider<SyncRepository> dispatcher;

  private final Provider<EntityRepository> analytics;

  private final Provider<ContentPlayerState> resourceProvider;

  private final Provider<MissingMediaCleaner> mapper;

  public HandoutViewModelFactory(Provider<WelbeTraApi> dataSource,
      Provider<SyncRepository> dispatcher, Provider<EntityRepository> analytics,
      Provider<ContentPlayerState> resourceProvider, Provider<MissingMediaCleaner> mapper) {
    this.dataSource = dataSource;
    this.dispatcher = dispatcher;
    this.analytics = analytics;
    this.resourceProvider = resourceProvider;
    this.mapper = mapper;
  }

  public static HandoutViewModelFactory create(Provider<WelbeTraApi> dataSource,
      Provider<SyncRepository> dispatcher, Provider<EntityRepository> analytics,
      Provider<ContentPlayerState> resourceProvider, Provider<MissingMediaCleaner> mapper) {
    return new HandoutViewModelFactory(dataSource, dispatcher, analytics, resourceProvider, mapper);
  }

  /**
   * Covers only the constructor part. A view model built here directly lacks the three members
   * that createViewModel injects.
   */
  public static HandoutViewModel newInstance(SavedStateHandle binding,
      WelbeTraApi dataSource, SyncRepository dispatcher) {
    return new HandoutViewModel(binding, dataSource, dispatcher);
  }

  /**
   * Builds the instance first and then injects, in order, the entity data source, the content data
   * provider and the media helper. Each provider is resolved again on every call.
   */
  public HandoutViewModel createViewModel(SavedStateHandle binding) {
    HandoutViewModel instance = newInstance(binding, dataSource.get(), dispatcher.get());
    BaseContentViewModelInjector.injectEntityDataSource(instance, analytics.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, resourceProvider.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, mapper.get());
    return instance;
  }
}
