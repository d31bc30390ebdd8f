package coaching.factory;

import a50.d_2;
import a50.h_2;

import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel;

import app.session.AppSessionStore;

import k80.a_2;

public final class FeedbackReviewsModelProvider implements d_2<FeedbackReviewsModel> {
  private final DashboardModelFactory factory;

  private final a_2<AppSessionStore> appSessionStoreProvider;

  public FeedbackReviewsModelProvider(DashboardModelFactory factory,
      a_2<AppSessionStore> appSessionStoreProvider) {
    this.factory = factory;
    this.appSessionStoreProvider = appSessionStoreProvider;
  }

  public static FeedbackReviewsModelProvider create(DashboardModelFactory factory,
      a_2<AppSessionStore> appSessionStoreProvider) {
    return new FeedbackReviewsModelProvider(factory, appSessionStoreProvider);
  }

  public static FeedbackReviewsModel provideModel(DashboardModelFactory instance,
      AppSessionStore appSessionStore) {
    return h_2.e(instance.feedbackReviewsModel(appSessionStore));
  }

  @Override
  public FeedbackReviewsModel get() {
    // The session store is taken from its provider on every get(), not at construction, so each
    // model is built with what that provider returns at that moment.
    return provideModel(factory, appSessionStoreProvider.get());
  }
}
