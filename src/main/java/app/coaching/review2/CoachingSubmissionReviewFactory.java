package app.coaching.review2;

import a50.d_2;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel;

import k80.a_2;

/**
 * Each get returns a new fragment, built with the view model factory the provider gives at that
 * moment.
 */
public final class CoachingSubmissionReviewFactory implements d_2<ReviewOptionsFragment> {
    private final a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> argsProvider;

    public CoachingSubmissionReviewFactory(a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> argsProvider) {
        this.argsProvider = argsProvider;
    }

    public static CoachingSubmissionReviewFactory create(a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> argsProvider) {
        return new CoachingSubmissionReviewFactory(argsProvider);
    }


    /**
     * Builds the fragment without a provider, for callers that already hold a view model factory.
     */
    public static ReviewOptionsFragment newInstance(CoachingSubmissionReviewViewModel.ViewModelFactory args) {
        return new ReviewOptionsFragment(args);
    }

    @Override
    public ReviewOptionsFragment get() {
        return newInstance(argsProvider.get());
    }
}
