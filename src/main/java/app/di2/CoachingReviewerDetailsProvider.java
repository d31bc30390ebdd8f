/*
 * Supplies a CoachingReviewerDetailsModel from the argument-free
 * AppModule.provideCoachingReviewerDetailsModel. The factory carries no fields, so getInstance()
 * returns one shared object instead of creating a new factory each time.
 */
package app.di2;

import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel;

public final class CoachingReviewerDetailsProvider implements dagger.internal.Factory<CoachingReviewerDetailsModel> {
  @Override
  public CoachingReviewerDetailsModel get() {
    return provideCoachingReviewerDetails();
  }

  public static CoachingReviewerDetailsProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CoachingReviewerDetailsModel provideCoachingReviewerDetails() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideCoachingReviewerDetailsModel());
  }

  /**
   * Holder class: INSTANCE is created the first time getInstance() reads it, and class
   * initialization makes that setup thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final CoachingReviewerDetailsProvider INSTANCE = new CoachingReviewerDetailsProvider();
  }
}
