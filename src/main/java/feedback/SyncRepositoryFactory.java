/*
 * Supplies FeedbackFlow instances for dependency injection from a FeedbackRepository provider, the
 * session store and a LearnerRepository. get resolves the three providers and passes their values
 * to the static createRepository, which calls the FeedbackFlow constructor.
 */
package feedback;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import app.di.base.LearnerRepository;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<FeedbackFlow> {
  /**
   * Supplies the FeedbackRepository, the first constructor argument.
   */
  private final Provider<FeedbackRepository> storeProvider;

  private final Provider<AppSessionStore> userSession;

  private final Provider<LearnerRepository> reviewRepository;

  public SyncRepositoryFactory(Provider<FeedbackRepository> storeProvider,
      Provider<AppSessionStore> userSession, Provider<LearnerRepository> reviewRepository) {
    this.storeProvider = storeProvider;
    this.userSession = userSession;
    this.reviewRepository = reviewRepository;
  }

  public static SyncRepositoryFactory create(Provider<FeedbackRepository> storeProvider,
      Provider<AppSessionStore> userSession, Provider<LearnerRepository> reviewRepository) {
    return new SyncRepositoryFactory(storeProvider, userSession, reviewRepository);
  }

  public static FeedbackFlow createRepository(FeedbackRepository feedbackRepository,
      AppSessionStore userSession, LearnerRepository reviewRepository) {
    return new FeedbackFlow(feedbackRepository, userSession, reviewRepository);
  }

  @Override
  public FeedbackFlow get() {
    // A new FeedbackFlow comes back from every call, since the factory holds no result.
    return createRepository(storeProvider.get(), userSession.get(), reviewRepository.get());
  }
}
