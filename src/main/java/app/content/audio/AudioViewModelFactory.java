/*
 * Builds an AudioViewModel in two stages. First the constructor receives the owner
 * SavedStateHandle plus four provided values. Then BaseContentViewModelInjector sets three further
 * dependencies on the finished instance. get is the only method that does both stages. newInstance
 * does only the first stage, and create and the constructor just store the seven providers.
 */
package app.content.audio;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;

import app.content.routing.WelbeTraApi;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.media.holder.MediaHolder;
import app.sync.SyncRepository;
import javax.inject.Provider;

public final class AudioViewModelFactory {
     /**
      * Go by type, not name. The first four providers feed the constructor. progressTracker,
      * playbackController and audioLogger, which yield EntityRepository, ContentPlayerState and
      * MissingMediaCleaner, are used only for the injections after construction.
      */
     private final Provider<WelbeTraApi> mediaPlayer;
  private final Provider<SyncRepository> contentNavigator;
  private final Provider<MediaHolder> audioRepository;
  private final Provider<DeeplinkUrlBuilder> userSession;
  private final Provider<EntityRepository> progressTracker;
  private final Provider<ContentPlayerState> playbackController;
  private final Provider<MissingMediaCleaner> audioLogger;

  public AudioViewModelFactory(Provider<WelbeTraApi> mediaPlayer,
      Provider<SyncRepository> contentNavigator, Provider<MediaHolder> audioRepository,
      Provider<DeeplinkUrlBuilder> userSession,
      Provider<EntityRepository> progressTracker,
      Provider<ContentPlayerState> playbackController,
      Provider<MissingMediaCleaner> audioLogger) {
    this.mediaPlayer = mediaPlayer;
    this.contentNavigator = contentNavigator;
    this.audioRepository = audioRepository;
    this.userSession = userSession;
    this.progressTracker = progressTracker;
    this.playbackController = playbackController;
    this.audioLogger = audioLogger;
  }

  public static AudioViewModelFactory create(Provider<WelbeTraApi> mediaPlayer,
      Provider<SyncRepository> contentNavigator, Provider<MediaHolder> audioRepository,
      Provider<DeeplinkUrlBuilder> userSession,
      Provider<EntityRepository> progressTracker,
      Provider<ContentPlayerState> playbackController,
      Provider<MissingMediaCleaner> audioLogger) {
    return new AudioViewModelFactory(mediaPlayer, contentNavigator, audioRepository, userSession,
        progressTracker, playbackController, audioLogger);
  }

  /**
   * Takes only the four constructor dependencies. A view model built here alone has none of the
   * three injected members set.
   */
  public static AudioViewModel newInstance(SavedStateHandle owner, WelbeTraApi mediaPlayer,
      SyncRepository contentNavigator, MediaHolder audioRepository,
      DeeplinkUrlBuilder userSession) {
    return new AudioViewModel(owner, mediaPlayer, contentNavigator, audioRepository, userSession);
  }

  public AudioViewModel get(SavedStateHandle owner) {
    // Construction has to finish before injection, so the AudioViewModel constructor cannot rely
    // on any of the three injected members.
    AudioViewModel instance = newInstance(owner, mediaPlayer.get(), contentNavigator.get(), audioRepository.get(), userSession.get());
    // Each injector call resolves its own provider at that moment. Together, these three calls
    // pass on the three providers that the constructor does not take.
    BaseContentViewModelInjector.injectEntityDataSource(instance, progressTracker.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, playbackController.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, audioLogger.get());
    // The instance is returned only after all three injections, so callers of get never see it
    // half set up.
    return instance;
  }
}
