/*
 * Builds a RemovedSavedAssetViewModel for a given SavedStateHandle from four injected providers.
 * create and the constructor only store the providers. get resolves them and passes the values to
 * newInstance, which calls the view model constructor in a fixed order.
 */
package app.asset.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.asset.cancel.RemovedSavedAssetViewModel;
import com.caltavik.felix.quaranex.model.QuaraNexModel;
import com.caltavik.felix.quaranex.model.AssetModel;
import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import app.util2.ResourceProvider;
import javax.inject.Provider;

public final class RemovedSavedAssetViewModelFactory {
    /**
     * These providers are not resolved until get runs. The field named analyticsTracker yields a
     * ResourceProvider.
     */
    private final Provider<AssetModel> assetModel;
  private final Provider<QuaraNexModel> quaraNexModel;
  private final Provider<MediaRepository> mediaRepository;
  private final Provider<ResourceProvider> analyticsTracker;

  public RemovedSavedAssetViewModelFactory(Provider<AssetModel> assetModel,
      Provider<QuaraNexModel> quaraNexModel, Provider<MediaRepository> mediaRepository,
      Provider<ResourceProvider> analyticsTracker) {
    this.assetModel = assetModel;
    this.quaraNexModel = quaraNexModel;
    this.mediaRepository = mediaRepository;
    this.analyticsTracker = analyticsTracker;
  }

  public static RemovedSavedAssetViewModelFactory create(Provider<AssetModel> assetModel,
      Provider<QuaraNexModel> quaraNexModel, Provider<MediaRepository> mediaRepository,
      Provider<ResourceProvider> analyticsTracker) {
    return new RemovedSavedAssetViewModelFactory(assetModel, quaraNexModel, mediaRepository,
        analyticsTracker);
  }

  /**
   * Static path for callers that already hold resolved dependencies. It builds the view model
   * without touching any provider.
   */
  public static RemovedSavedAssetViewModel newInstance(SavedStateHandle owner,
      AssetModel assetModel, QuaraNexModel quaraNexModel, MediaRepository mediaRepository,
      ResourceProvider analyticsTracker) {
    return new RemovedSavedAssetViewModel(owner, assetModel, quaraNexModel, mediaRepository,
        analyticsTracker);
  }

  /**
   * Resolves all four providers again on every call, so each result is a separate view model.
   */
  public RemovedSavedAssetViewModel get(SavedStateHandle owner) {
    return newInstance(owner, assetModel.get(), quaraNexModel.get(), mediaRepository.get(),
        analyticsTracker.get());
  }
}
