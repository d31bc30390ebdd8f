/*
 * Builds a CancelSavingViewModel for a given SavedStateHandle, taking its six other dependencies
 * from injected providers only when a view model is requested. The constructor and the static
 * create both just store the providers. get resolves each provider and passes the values, in
 * constructor order, to newInstance, which calls the view model constructor. newInstance can also
 * be called directly with values that are already resolved.
 */
package app.asset.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.asset.cancel.CancelSavingViewModel;
import com.caltavik.felix.quaranex.model.QuaraNexModel;
import com.caltavik.felix.quaranex.model.AssetModel;
import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import app.notification.DeeplinkNotifier;
import app.util2.ResourceProvider;
import downloader.MTDownloader;
import javax.inject.Provider;

public final class CancelSavingViewModelFactory {
   /**
    * Read each field by its type, not its name: the one named assetRepository yields an
    * MTDownloader, analyticsTracker yields a ResourceProvider, and resourceProvider yields a
    * DeeplinkNotifier.
    */
   private final Provider<AssetModel> assetModel;
 private final Provider<QuaraNexModel> quaraNexModel;
 private final Provider<MTDownloader> assetRepository;
 private final Provider<MediaRepository> mediaRepository;
 private final Provider<ResourceProvider> analyticsTracker;
 private final Provider<DeeplinkNotifier> resourceProvider;

 public CancelSavingViewModelFactory(Provider<AssetModel> assetModel,
     Provider<QuaraNexModel> quaraNexModel, Provider<MTDownloader> assetRepository,
     Provider<MediaRepository> mediaRepository,
     Provider<ResourceProvider> analyticsTracker,
     Provider<DeeplinkNotifier> resourceProvider) {
   this.assetModel = assetModel;
   this.quaraNexModel = quaraNexModel;
   this.assetRepository = assetRepository;
   this.mediaRepository = mediaRepository;
   this.analyticsTracker = analyticsTracker;
   this.resourceProvider = resourceProvider;
 }

 /**
  * Does the same as the constructor and returns a new factory on every call.
  */
 public static CancelSavingViewModelFactory create(Provider<AssetModel> assetModel,
     Provider<QuaraNexModel> quaraNexModel, Provider<MTDownloader> assetRepository,
     Provider<MediaRepository> mediaRepository,
     Provider<ResourceProvider> analyticsTracker,
     Provider<DeeplinkNotifier> resourceProvider) {
   return new CancelSavingViewModelFactory(assetModel, quaraNexModel, assetRepository,
       mediaRepository, analyticsTracker, resourceProvider);
 }

 /**
  * The argument order must match the CancelSavingViewModel constructor, because several parameters
  * sit next to each other and are easy to swap.
  */
 public static CancelSavingViewModel newInstance(SavedStateHandle owner, AssetModel assetModel,
     QuaraNexModel quaraNexModel, MTDownloader assetRepository, MediaRepository mediaRepository,
     ResourceProvider analyticsTracker, DeeplinkNotifier resourceProvider) {
   return new CancelSavingViewModel(owner, assetModel, quaraNexModel, assetRepository,
       mediaRepository, analyticsTracker, resourceProvider);
 }

 /**
  * Calls get on every provider once per request, so two calls build two view models. Whether they
  * share dependency instances depends on how each provider is bound.
  */
 public CancelSavingViewModel get(SavedStateHandle owner) {
   return newInstance(owner, assetModel.get(), quaraNexModel.get(), assetRepository.get(),
       mediaRepository.get(), analyticsTracker.get(), resourceProvider.get());
 }
}
