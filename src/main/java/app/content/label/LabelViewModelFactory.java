/*
 * Builds LabelViewModel instances for a caller that supplies a SavedStateHandle. createViewModel
 * takes a RoutingContentRepository, a SyncRepository and a ResourceProvider from the stored
 * providers and passes them to the constructor. It then sets three more dependencies through
 * BaseContentViewModelInjector before returning the object. The static create and newInstance let
 * other code build the factory or the view model directly. A view model from newInstance alone
 * lacks the three injected members, so callers that need them must go through createViewModel.
 */
package app.content.label;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;

import com.caltavik.android.modules.content.quiz.label.LabelViewModel;

import app.di.providers.EntityRepository;

import app.sync.SyncRepository;

import app.util2.ResourceProvider;

import app.contentplayer.ContentPlayerState;

import app.content.view.MissingMediaCleaner;

import app.content.routing.RoutingContentRepository;

import javax.inject.Provider;

public final class LabelViewModelFactory {
    private final Provider<MissingMediaCleaner> analyticsProvider;
    private final Provider<SyncRepository> courseProvider;
    private final Provider<EntityRepository> mediaProvider;
    private final Provider<RoutingContentRepository> labelRepositoryProvider;
    private final Provider<ContentPlayerState> progressProvider;
    private final Provider<ResourceProvider> quizProvider;

    /**
     * Each provider is stored without being called, and nothing is resolved until createViewModel
     * runs, so one factory can produce many view models.
     */
    public LabelViewModelFactory(Provider<RoutingContentRepository> labelRepositoryProvider, Provider<SyncRepository> courseProvider, Provider<ResourceProvider> quizProvider, Provider<EntityRepository> mediaProvider, Provider<ContentPlayerState> progressProvider, Provider<MissingMediaCleaner> analyticsProvider) {
        this.labelRepositoryProvider = labelRepositoryProvider;
        this.courseProvider = courseProvider;
        this.quizProvider = quizProvider;
        this.mediaProvider = mediaProvider;
        this.progressProvider = progressProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static LabelViewModelFactory create(Provider<RoutingContentRepository> labelRepositoryProvider, Provider<SyncRepository> courseProvider, Provider<ResourceProvider> quizProvider, Provider<EntityRepository> mediaProvider, Provider<ContentPlayerState> progressProvider, Provider<MissingMediaCleaner> analyticsProvider) {
        return new LabelViewModelFactory(labelRepositoryProvider, courseProvider, quizProvider, mediaProvider, progressProvider, analyticsProvider);
    }

    public static LabelViewModel newInstance(SavedStateHandle savedStateHandle, RoutingContentRepository routingContentRepository, SyncRepository syncRepository, ResourceProvider resourceProvider) {
        return new LabelViewModel(savedStateHandle, routingContentRepository, syncRepository, resourceProvider);
    }

    public LabelViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each provider's get() runs once per view model, so whether view models share these
        // dependencies depends on how the providers were bound.
        LabelViewModel newInstance = newInstance(savedStateHandle, this.labelRepositoryProvider.get(), this.courseProvider.get(), this.quizProvider.get());
        // Pair by type: EntityRepository is the entity data source, ContentPlayerState the
        // content data provider, MissingMediaCleaner the media helper.
        BaseContentViewModelInjector.injectEntityDataSource(newInstance, this.mediaProvider.get());
        BaseContentViewModelInjector.injectContentDataProvider(newInstance, this.progressProvider.get());
        BaseContentViewModelInjector.injectMediaHelper(newInstance, this.analyticsProvider.get());
        // The object is returned only after all three setters have run, so the caller receives it
        // fully injected.
        return newInstance;
    }
}
