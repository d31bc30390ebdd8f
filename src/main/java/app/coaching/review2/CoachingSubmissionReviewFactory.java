/*
 * Dagger Factory that builds a ReviewOptionsFragment around a
 * CoachingSubmissionReviewViewModel.ViewModelFactory. get resolves that nested factory from the
 * stored provider on each call and hands it to the static newInstance, so every get produces a new
 * fragment. newInstance serves callers that already hold the nested factory.
 */
package app.coaching.review2;

import dagger.internal.Factory;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel;

import javax.inject.Provider;

public final class CoachingSubmissionReviewFactory implements Factory<ReviewOptionsFragment> {
    private final Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> argsProvider;

    public CoachingSubmissionReviewFactory(Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> argsProvider) {
        this.argsProvider = argsProvider;
    }

    public static CoachingSubmissionReviewFactory create(Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> argsProvider) {
        return new CoachingSubmissionReviewFactory(argsProvider);
    }


    public static ReviewOptionsFragment newInstance(CoachingSubmissionReviewViewModel.ViewModelFactory args) {
        return new ReviewOptionsFragment(args);
    }

    @Override
    public ReviewOptionsFragment get() {
        return newInstance(argsProvider.get());
    }
}
