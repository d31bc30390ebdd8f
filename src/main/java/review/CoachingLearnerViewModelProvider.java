/*
 * Builds CoachingLearnerViewModel instances. The constructor stores four javax.inject Providers.
 * The instance create method pulls one value from each provider and combines them with the
 * SavedStateHandle its caller supplies. The static create is a second way to build this holder
 * from the same four providers.
 */
package review;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerViewModel;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;
import downloader.MTDownloader;
import reviewer.submission.SubmissionFileUploader;

import javax.inject.Provider;

/**
 * Holds the graph's dependencies of CoachingLearnerViewModel; only the SavedStateHandle varies per view model, and
 * create takes it.
 */
public final class CoachingLearnerViewModelProvider {
    private final Provider<ResourceProvider> resourceProviderProvider;

    private final Provider<AppSessionStore> appSessionStoreProvider;

    private final Provider<MTDownloader> downloaderProvider;

    private final Provider<SubmissionFileUploader> submissionFileUploaderProvider;

    public CoachingLearnerViewModelProvider(Provider<ResourceProvider> resourceProviderProvider,
            Provider<AppSessionStore> appSessionStoreProvider, Provider<MTDownloader> downloaderProvider,
            Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        this.resourceProviderProvider = resourceProviderProvider;
        this.appSessionStoreProvider = appSessionStoreProvider;
        this.downloaderProvider = downloaderProvider;
        this.submissionFileUploaderProvider = submissionFileUploaderProvider;
    }

    /**
     * Each call invokes get() once on every provider, in constructor-argument order, and passes
     * the handle first. Whether two view models share a dependency instance therefore depends on
     * how each Provider resolves get().
     */
    public CoachingLearnerViewModel create(SavedStateHandle savedStateHandle) {
        return new CoachingLearnerViewModel(savedStateHandle, resourceProviderProvider.get(), appSessionStoreProvider.get(),
                downloaderProvider.get(), submissionFileUploaderProvider.get());
    }

    /**
     * Same name as the instance create. The two are told apart only by their parameters: this one
     * takes the four providers and returns a new holder, not a view model.
     */
    public static CoachingLearnerViewModelProvider create(Provider<ResourceProvider> resourceProviderProvider,
            Provider<AppSessionStore> appSessionStoreProvider, Provider<MTDownloader> downloaderProvider,
            Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        return new CoachingLearnerViewModelProvider(resourceProviderProvider, appSessionStoreProvider, downloaderProvider,
                submissionFileUploaderProvider);
    }
}
