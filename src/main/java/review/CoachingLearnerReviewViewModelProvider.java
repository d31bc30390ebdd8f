/*
 * Builds CoachingLearnerReviewViewModel. Four Providers are fixed when this object is made, and
 * the saved state arrives with each create(SavedStateHandle) call. That instance create resolves
 * all four providers at call time and passes them after the handle. The static create taking four
 * providers is only another way to construct this class. The two overloads differ in parameter
 * count and staticness: a handle builds a view model, while four providers build a provider.
 */
package review;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;
import downloader.MTDownloader;
import reviewer.submission.SubmissionFileUploader;

import javax.inject.Provider;

/**
 * Holds the graph's dependencies of CoachingLearnerReviewViewModel; only the SavedStateHandle varies per view model, and
 * create takes it.
 */
public final class CoachingLearnerReviewViewModelProvider {
    private final Provider<ResourceProvider> resourceProviderProvider;

    private final Provider<AppSessionStore> appSessionStoreProvider;

    private final Provider<MTDownloader> downloaderProvider;

    private final Provider<SubmissionFileUploader> submissionFileUploaderProvider;

    public CoachingLearnerReviewViewModelProvider(Provider<ResourceProvider> resourceProviderProvider,
            Provider<AppSessionStore> appSessionStoreProvider, Provider<MTDownloader> downloaderProvider,
            Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        this.resourceProviderProvider = resourceProviderProvider;
        this.appSessionStoreProvider = appSessionStoreProvider;
        this.downloaderProvider = downloaderProvider;
        this.submissionFileUploaderProvider = submissionFileUploaderProvider;
    }

    public CoachingLearnerReviewViewModel create(SavedStateHandle savedStateHandle) {
        // Arguments follow the view model's constructor: handle, resources, session store,
        // downloader, uploader; a reorder among these distinct types would not compile.
        return new CoachingLearnerReviewViewModel(savedStateHandle, resourceProviderProvider.get(), appSessionStoreProvider.get(),
                downloaderProvider.get(), submissionFileUploaderProvider.get());
    }

    public static CoachingLearnerReviewViewModelProvider create(Provider<ResourceProvider> resourceProviderProvider,
            Provider<AppSessionStore> appSessionStoreProvider, Provider<MTDownloader> downloaderProvider,
            Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        return new CoachingLearnerReviewViewModelProvider(resourceProviderProvider, appSessionStoreProvider, downloaderProvider,
                submissionFileUploaderProvider);
    }
}
