/*
 * Supplies a FeedbackReviewsModel by passing an AppSessionStore to
 * DashboardModelFactory.feedbackReviewsModel. The factory is held directly, but the session store
 * is looked up through its Provider on each get() call. Each model is therefore built from
 * whatever store that Provider returns at that moment.
 */
package coaching.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class FeedbackReviewsModelProvider implements Factory<FeedbackReviewsModel> {
  private final DashboardModelFactory factory;

  private final Provider<AppSessionStore> appSessionStoreProvider;

  public FeedbackReviewsModelProvider(DashboardModelFactory factory,
      Provider<AppSessionStore> appSessionStoreProvider) {
    this.factory = factory;
    this.appSessionStoreProvider = appSessionStoreProvider;
  }

  public static FeedbackReviewsModelProvider create(DashboardModelFactory factory,
      Provider<AppSessionStore> appSessionStoreProvider) {
    return new FeedbackReviewsModelProvider(factory, appSessionStoreProvider);
  }

  /**
   * A null result from the factory raises NullPointerException instead of being returned.
   */
  public static FeedbackReviewsModel provideModel(DashboardModelFactory instance,
      AppSessionStore appSessionStore) {
    return Preconditions.checkNotNullFromProvides(instance.feedbackReviewsModel(appSessionStore));
  }

  @Override
  public FeedbackReviewsModel get() {
    return provideModel(factory, appSessionStoreProvider.get());
  }
}
