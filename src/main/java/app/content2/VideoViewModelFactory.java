/*
 * Builds VideoViewModel instances in two phases. First, nine providers are read and passed with
 * the SavedStateHandle to the view model constructor through newInstance. Then three more
 * dependencies are set on the finished instance through BaseContentViewModelInjector. All twelve
 * providers are stored when the factory is created and read only inside createViewModel, once per
 * view model. newInstance covers only the constructor phase, so an instance made by calling it
 * directly lacks the three injected dependencies.
 */
package app.content2;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.media.video.VideoViewModel;
import com.caltavik.sync.manager.SyncManager;

import app.content.routing.WelbeTraApi;
import app.content.view.LanguageHolder;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.media.holder.MediaHolder;
import app.remoteconfig.RemoteConfigHelper;
import app.sync.SyncRepository;
import app.sync.di.EntityFetchApi;
import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class VideoViewModelFactory {
    private final Provider<WelbeTraApi> contentProvider;

    private final Provider<SyncRepository> lessonProvider;

    private final Provider<ResourceProvider> userProvider;

    private final Provider<LanguageHolder> courseProvider;

    private final Provider<RemoteConfigHelper> analyticsProvider;

    private final Provider<MediaHolder> mediaProvider;

    private final Provider<EntityFetchApi> playerProvider;

    private final Provider<SyncManager> syncManagerProvider;

    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    /**
     * This provider and the next two are never passed to the constructor; createViewModel uses
     * them only for the injector calls that run after construction.
     */
    private final Provider<EntityRepository> progressProvider;

    private final Provider<ContentPlayerState> eventProvider;

    private final Provider<MissingMediaCleaner> downloadProvider;

    public VideoViewModelFactory(Provider<WelbeTraApi> contentProvider,
            Provider<SyncRepository> lessonProvider, Provider<ResourceProvider> userProvider,
            Provider<LanguageHolder> courseProvider, Provider<RemoteConfigHelper> analyticsProvider,
            Provider<MediaHolder> mediaProvider, Provider<EntityFetchApi> playerProvider,
            Provider<SyncManager> syncManagerProvider, Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<EntityRepository> progressProvider, Provider<ContentPlayerState> eventProvider,
            Provider<MissingMediaCleaner> downloadProvider) {
        this.contentProvider = contentProvider;
        this.lessonProvider = lessonProvider;
        this.userProvider = userProvider;
        this.courseProvider = courseProvider;
        this.analyticsProvider = analyticsProvider;
        this.mediaProvider = mediaProvider;
        this.playerProvider = playerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.sessionProvider = sessionProvider;
        this.progressProvider = progressProvider;
        this.eventProvider = eventProvider;
        this.downloadProvider = downloadProvider;
    }

    public static VideoViewModelFactory create(Provider<WelbeTraApi> contentProvider,
            Provider<SyncRepository> lessonProvider, Provider<ResourceProvider> userProvider,
            Provider<LanguageHolder> courseProvider, Provider<RemoteConfigHelper> analyticsProvider,
            Provider<MediaHolder> mediaProvider, Provider<EntityFetchApi> playerProvider,
            Provider<SyncManager> syncManagerProvider, Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<EntityRepository> progressProvider, Provider<ContentPlayerState> eventProvider,
            Provider<MissingMediaCleaner> downloadProvider) {
        return new VideoViewModelFactory(contentProvider, lessonProvider, userProvider, courseProvider, analyticsProvider, mediaProvider, playerProvider, syncManagerProvider, sessionProvider, progressProvider, eventProvider, downloadProvider);
    }

    /**
     * This method is static and ignores the factory's providers, so the objects given to it are
     * the only ones the new view model receives from this method.
     */
    public static VideoViewModel newInstance(SavedStateHandle savedStateHandle,
            WelbeTraApi content, SyncRepository lesson, ResourceProvider user,
            LanguageHolder course, RemoteConfigHelper analytics, MediaHolder media,
            EntityFetchApi player, SyncManager syncManager, DeeplinkUrlBuilder session) {
        return new VideoViewModel(savedStateHandle, content, lesson, user, course, analytics, media, player, syncManager, session);
    }

    public VideoViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Constructor phase: nine providers are read here, in the order of the constructor's
        // parameters.
        VideoViewModel instance = newInstance(savedStateHandle, contentProvider.get(), lessonProvider.get(), userProvider.get(), courseProvider.get(), analyticsProvider.get(), mediaProvider.get(), playerProvider.get(), syncManagerProvider.get(), sessionProvider.get());
        // Injection has to follow construction because each injector call takes the built
        // instance. As a result, code running inside the VideoViewModel constructor cannot yet use
        // these three dependencies.
        BaseContentViewModelInjector.injectEntityDataSource(instance, progressProvider.get());
        // Pairing goes by type: EntityRepository goes to injectEntityDataSource,
        // ContentPlayerState to injectContentDataProvider, and MissingMediaCleaner to
        // injectMediaHelper.
        BaseContentViewModelInjector.injectContentDataProvider(instance, eventProvider.get());
        BaseContentViewModelInjector.injectMediaHelper(instance, downloadProvider.get());
        // The instance is returned only after all three injections, so a caller of createViewModel
        // always receives a view model with every dependency set.
        return instance;
    }
}
